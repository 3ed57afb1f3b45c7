// Stand-in for Minecraft's Holder: a registry entry with its key (null for a direct holder).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public record Holder<T>(ResourceKey<T> key, T value) {
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
