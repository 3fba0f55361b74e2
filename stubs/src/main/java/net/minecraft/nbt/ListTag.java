// Stand-in for the host: net.minecraft.nbt.ListTag (an NBT list, one element type per list).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * Only add goes through this check; the inherited set and addAll skip it, while the host
     * checks set too.
     */
    @Override public void add(int i, Tag tag) {
        if (!isEmpty() && get(0).getId() != tag.getId()) throw new UnsupportedOperationException("Mixed list types");
        super.add(i, tag);
    }
    @Override public boolean add(Tag tag) { add(size(), tag); return true; }
    public byte getElementType() { return isEmpty() ? TAG_END : get(0).getId(); }
    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    @Override public byte getId() { return TAG_LIST; }
    @Override public ListTag copy() {
        ListTag c = new ListTag();
        forEach(t -> c.add(t.copy()));
        return c;
    }
    @Override public String toString() { return stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
