// Stand-in for the host: a string NBT value (net.minecraft.nbt.StringTag); immutable, quoted in SNBT.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }

    public static StringTag valueOf(String data) { return new StringTag(data); }

    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }

    @Override public byte getId() { return TAG_STRING; }
    @Override public StringTag copy() { return this; }
    @Override public String getAsString() { return data; }
    @Override public String toString() { return quote(data); }
}
