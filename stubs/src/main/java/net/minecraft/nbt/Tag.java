// Stand-in for the host: net.minecraft.nbt.Tag (an NBT value with MC's type ids; toString is SNBT).
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;

    byte getId();
    default Tag copy() { return this; } // the leaf tags are immutable
}
