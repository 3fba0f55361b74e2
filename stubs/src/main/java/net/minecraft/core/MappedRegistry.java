// Stand-in for the host: net.minecraft.core.MappedRegistry (insertion-ordered; optional default entry, e.g. air).
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * There are no numeric ids, holders or tags, only a map by location and a map by value identity.
 */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> toId = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }

    /**
     * Nothing is ever frozen here, so registering works at any time; the host throws once its
     * registry is frozen.
     */
    public synchronized <V extends T> V register(ResourceKey<T> k, V value) {
        if (byId.putIfAbsent(k.location(), value) != null) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry");
        toId.put(value, k.location());
        return value;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public T get(ResourceLocation id) { return byId.getOrDefault(id, defaultKey == null ? null : byId.get(defaultKey)); }
    @Override public ResourceLocation getKey(T value) { return toId.getOrDefault(value, defaultKey); }
    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
