/*
 * Declares the mod's five item data components as deferred holders that all go through one
 * DeferredRegister. The holders resolve only once register(IEventBus) has attached that register
 * to the mod bus and registration has fired, so get() before then has nothing to return.
 */
package com.mirarel.itemscribemod;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's item data components; each is saved with the item and synchronized to the client.
 */
public class ModDataComponents {
    private static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(MiraRelMod.MODID);

    /**
     * A boolean flag on the item; the anvil tests set it with honeycomb and clear it with an axe.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> LOCKED =
            register("locked", Codec.BOOL);
    /**
     * Ordered lines kept as raw strings; the tests store them with "§" codes already translated.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<String>>> CUSTOM_TOOLTIP_LINES =
            register("custom_tooltip_lines", Codec.STRING.listOf());
    /**
     * Enchantment ids as strings such as "minecraft:sharpness", kept in the order they were
     * hidden.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<List<String>>> HIDDEN_ENCHANTMENTS =
            register("hidden_enchantments", Codec.STRING.listOf());
    /**
     * The effect is kept as a plain name, so any string decodes and its meaning lies with the code
     * that reads it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> NAME_EFFECT =
            register("name_effect", Codec.STRING);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> TOOLTIP_EFFECT =
            register("tooltip_effect", Codec.STRING);

    /**
     * One codec drives both the saved form and, through ByteBufCodecs.fromCodec, the network form,
     * so the two cannot disagree.
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String name, Codec<T> codec) {
        return DATA_COMPONENTS.registerComponentType(name,
                builder -> builder.persistent(codec).networkSynchronized(ByteBufCodecs.fromCodec(codec)));
    }

    /**
     * Must be called with the mod event bus during mod construction, before registration runs.
     */
    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}
