// Stand-in for the host: net.minecraft.nbt.StringTag (an immutable string value, quoted in SNBT).
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    public static StringTag valueOf(String data) { return new StringTag(data); }
    static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
    @Override public byte getId() { return TAG_STRING; }
    @Override public String toString() { return quote(getAsString); }
}
