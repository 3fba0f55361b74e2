// Stand-in for the host: a buffer writer (net.minecraft.network.codec.StreamEncoder); encode(buffer, value).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
