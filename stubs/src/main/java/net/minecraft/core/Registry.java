// Stand-in for the host: net.minecraft.core.Registry (id <-> value look-ups, static register).
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();
    T get(ResourceLocation id);
    ResourceLocation getKey(T value);
    boolean containsKey(ResourceLocation id);
    Set<ResourceLocation> keySet();

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // This casts to MappedRegistry; the host casts to WritableRegistry.
        return ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
    }
}
