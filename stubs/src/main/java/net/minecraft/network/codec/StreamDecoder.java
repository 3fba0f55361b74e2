// Stand-in for the host: a buffer reader (net.minecraft.network.codec.StreamDecoder); decode(buffer).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
