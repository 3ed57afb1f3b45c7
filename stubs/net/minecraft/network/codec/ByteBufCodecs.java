// Stand-in for Minecraft's ByteBufCodecs: a network codec made from a Codec.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

public interface ByteBufCodecs {
    static <T> StreamCodec<Object, T> fromCodec(Codec<T> codec) {
        return new StreamCodec<>() {};
    }
}
