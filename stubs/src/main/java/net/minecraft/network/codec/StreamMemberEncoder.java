// Stand-in for the host: a value that writes itself (net.minecraft.network.codec.StreamMemberEncoder); encode(value, buffer).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
