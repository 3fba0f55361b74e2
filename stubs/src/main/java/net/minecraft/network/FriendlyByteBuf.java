// Stand-in for the host: MC's packet buffer (net.minecraft.network.FriendlyByteBuf); a ByteBuf over a source buffer plus MC's typed read/write methods.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
    // MC delegates every ByteBuf method to the source. SwappedByteBuf delegates them all too; wrapping a
    // little-endian view of the source swaps twice, so the bytes written are exactly the source's big-endian ones.
    public FriendlyByteBuf(ByteBuf source) { super(source.order(ByteOrder.LITTLE_ENDIAN)); }

    /** MC's VarInt: 7 bits a byte, low bits first, high bit set while more follow. */
    public FriendlyByteBuf writeVarInt(int v) {
        while ((v & -128) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        writeByte(v);
        return this;
    }
    public int readVarInt() {
        int value = 0, shift = 0;
        byte b;
        do {
            if (shift > 28) throw new RuntimeException("VarInt too big");
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { writeLong(pos.asLong()); return this; }
    public BlockPos readBlockPos() { return BlockPos.of(readLong()); }

    public FriendlyByteBuf writeEnum(Enum<?> value) { return writeVarInt(value.ordinal()); }
    public <T extends Enum<T>> T readEnum(Class<T> type) { return type.getEnumConstants()[readVarInt()]; }

    public FriendlyByteBuf writeUUID(UUID id) {
        writeLong(id.getMostSignificantBits());
        writeLong(id.getLeastSignificantBits());
        return this;
    }
    public UUID readUUID() { return new UUID(readLong(), readLong()); }

    public FriendlyByteBuf writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        writeBytes(bytes);
        return this;
    }
    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
}
