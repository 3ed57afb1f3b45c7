// Stand-in for Minecraft's StreamCodec: the network codec type; nothing is sent over a network here.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {}
