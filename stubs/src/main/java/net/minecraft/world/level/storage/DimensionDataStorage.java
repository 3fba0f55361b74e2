// Stand-in for the host: net.minecraft.world.level.storage.DimensionDataStorage (saved data).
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

    public DimensionDataStorage(Map<String, CompoundTag> disk, HolderLookup.Provider registries) { this.disk = disk; this.registries = registries; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> disk.containsKey(n)
                ? factory.deserializer().apply(disk.get(n).copy(), registries) : factory.constructor().get());
    }

    /**
     * Writes into the in-memory map here rather than to files on disk as Minecraft does.
     */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            disk.put(name, data.save(new CompoundTag(), registries));
            data.setDirty(false);
        });
    }
}
