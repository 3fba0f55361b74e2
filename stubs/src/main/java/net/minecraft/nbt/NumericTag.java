// Stand-in for the host: numeric NBT values (net.minecraft.nbt.NumericTag, in place of ByteTag/IntTag/LongTag/FloatTag); a number with its type id.
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private static final String SUFFIXES = "?bs Lf";
    private final byte id;
    private final Number data;

    NumericTag(byte id, Number data) { this.id = id; this.data = data; }

    public Number getAsNumber() { return data; }

    @Override public byte getId() { return id; }
    @Override public NumericTag copy() { return this; }
    @Override public String getAsString() { return String.valueOf(data); }
    @Override public String toString() { return data + SUFFIXES.substring(id, id + 1).trim(); }
}
