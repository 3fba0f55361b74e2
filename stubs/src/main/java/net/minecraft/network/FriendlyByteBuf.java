// Stand-in for the host: net.minecraft.network.FriendlyByteBuf (ByteBuf over a source plus MC's VarInt, UUID, BlockPos, enum, string layout).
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
    // SwappedByteBuf delegates every method; over a little-endian view it swaps twice, so the bytes are the source's big-endian ones.
    public FriendlyByteBuf(ByteBuf source) { super(source.order(ByteOrder.LITTLE_ENDIAN)); }

    // VarInt: 7 bits a byte, low bits first, high bit set while more follow.
    public FriendlyByteBuf writeVarInt(int v) {
        for (; (v & -128) != 0; v >>>= 7) writeByte(v & 0x7F | 0x80);
        writeByte(v);
        return this;
    }
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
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
        writeVarInt(bytes.length).writeBytes(bytes);
        return this;
    }
    public String readUtf() { return readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString(); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return writeUtf(id.toString()); }
    public ResourceLocation readResourceLocation() { return ResourceLocation.parse(readUtf()); }
}
