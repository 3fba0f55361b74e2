// Stand-in for the host: net.minecraft.network.codec.StreamMemberEncoder (a value that writes itself).
package net.minecraft.network.codec;

public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
