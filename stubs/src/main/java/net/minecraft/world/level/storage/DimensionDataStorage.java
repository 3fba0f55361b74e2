// Stand-in for the host: a dimension's saved-data store (net.minecraft.world.level.storage.DimensionDataStorage); reads and writes the server's stand-in disk.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> disk;
    private final HolderLookup.Provider registries;

    /** Stand-in constructor: the disk maps a data name to its last saved tag. */
    public DimensionDataStorage(Map<String, CompoundTag> disk, HolderLookup.Provider registries) { this.disk = disk; this.registries = registries; }

    /** Cached data, else read through the factory's deserializer from the disk, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> disk.containsKey(n)
                ? factory.deserializer().apply(disk.get(n).copy(), registries) : factory.constructor().get());
    }

    public void set(String name, SavedData data) { cache.put(name, data); }

    /** Writes every dirty entry to the disk and clears its flag. */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            disk.put(name, data.save(new CompoundTag(), registries));
            data.setDirty(false);
        });
    }
}
