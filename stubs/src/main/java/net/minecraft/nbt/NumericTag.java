// Stand-in for the host: net.minecraft.nbt.NumericTag (in place of IntTag/LongTag/FloatTag: a number and its type id).
package net.minecraft.nbt;

public record NumericTag(byte getId, Number getAsNumber) implements Tag {
    @Override public String toString() { return getAsNumber + "?bs Lf".substring(getId, getId + 1).trim(); }
}
