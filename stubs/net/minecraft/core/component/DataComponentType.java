// Stand-in for Minecraft's DataComponentType: the key of one piece of item data, named by its registry.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;

public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class Builder<T> {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        /**
         * Ignores the codec, as networkSynchronized does; Minecraft's builder keeps both for
         * saving and syncing.
         */
        public Builder<T> persistent(Codec<T> codec) {
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<?, T> codec) {
            return this;
        }

        public DataComponentType<T> build() {
            return new DataComponentType<>(name);
        }
    }
}
