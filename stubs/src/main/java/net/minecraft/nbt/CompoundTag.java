// Stand-in for the host: an NBT compound (net.minecraft.nbt.CompoundTag); typed put/get with MC's defaults, UUIDs as 4-int arrays.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag put(String key, Tag value) {
        return tags.put(key, java.util.Objects.requireNonNull(value, key));
    }
    private void putNumber(String key, byte id, Number v) { put(key, new NumericTag(id, v)); }
    public void putBoolean(String key, boolean v) { putNumber(key, TAG_BYTE, (byte) (v ? 1 : 0)); }
    public void putInt(String key, int v) { putNumber(key, TAG_INT, v); }
    public void putLong(String key, long v) { putNumber(key, TAG_LONG, v); }
    public void putFloat(String key, float v) { putNumber(key, TAG_FLOAT, v); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public void putUUID(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        put(key, new IntArrayTag(new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        int id = t == null ? TAG_END : t.getId();
        return id == type || type == TAG_ANY_NUMERIC && t instanceof NumericTag;
    }
    /** Missing or non-numeric entries read as 0, as MC. */
    private Number number(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** The list, or an empty one when missing or holding another element type. */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
    }
    public UUID getUUID(String key) {
        if (!(tags.get(key) instanceof IntArrayTag t) || t.getAsIntArray().length != 4)
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at " + key);
        int[] a = t.getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public Set<String> getAllKeys() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    @Override public byte getId() { return TAG_COMPOUND; }
    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }
    @Override public String getAsString() { return toString(); }
    @Override public String toString() {
        return tags.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
