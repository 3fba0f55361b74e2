// Stand-in for the host: a registry of game objects (net.minecraft.core.Registry); id <-> value look-ups and static register.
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
    int size();

    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
        return value;
    }
}
