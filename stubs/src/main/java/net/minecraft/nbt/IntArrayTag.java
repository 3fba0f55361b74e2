// Stand-in for the host: net.minecraft.nbt.IntArrayTag (an int array; how UUIDs are stored).
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] getAsIntArray) implements Tag {
    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public String toString() { return "[I;" + Arrays.toString(getAsIntArray).replace(" ", "").substring(1); }
}
