// Stand-in for NeoForge's DeferredRegister: entries made and bound when RegisterEvent fires on the
// mod bus it was handed to.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    protected final String namespace;
    private final List<Runnable> entries = new ArrayList<>();

    protected DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    public static DataComponents createDataComponents(String modId) {
        return new DataComponents(modId);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(namespace + ":" + name);
        entries.add(() -> holder.bind(factory.get()));
        return holder;
    }

    public void register(IEventBus bus) {
        // Unlike NeoForge, which rejects a second bus and binds only on its own registry's
        // RegisterEvent, this stub reruns every entry on each RegisterEvent.
        bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
    }

    public static class DataComponents extends DeferredRegister<DataComponentType<?>> {
        protected DataComponents(String namespace) {
            super(namespace);
        }

        public <D> DeferredHolder<DataComponentType<?>, DataComponentType<D>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<D>> builder) {
            return register(name, () -> builder.apply(new DataComponentType.Builder<>(namespace + ":" + name)).build());
        }
    }
}
