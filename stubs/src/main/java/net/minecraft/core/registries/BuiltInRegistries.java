// Stand-in for the host: net.minecraft.core.registries.BuiltInRegistries (static registries, filled by content classes and RegisterEvent).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only six registries exist here, and none of them is ever frozen.
 */
public final class BuiltInRegistries {
    private static final MappedRegistry<Registry<?>> ROOT = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")), null);
    public static final Registry<? extends Registry<?>> REGISTRY = ROOT;
    /**
     * This starts empty: until minecraft:air is registered, unknown ids give null, whereas the
     * host registers air during bootstrap.
     */
    public static final Registry<Block> BLOCK = add(Registries.BLOCK, "air");
    public static final Registry<Item> ITEM = add(Registries.ITEM, "air");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
    public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT, null);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key, String defaultId) {
        return ROOT.register(ResourceKey.create(ROOT.key(), key.location()), new MappedRegistry<>(key, defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId)));
    }
}
