// Stand-in for the host: the game's static registries (net.minecraft.core.registries.BuiltInRegistries); each filled by its content classes and RegisterEvent.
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

public final class BuiltInRegistries {
    private static final MappedRegistry<Registry<?>> ROOT = new MappedRegistry<>(ResourceKey.createRegistryKey(Registries.ROOT_REGISTRY_NAME));
    public static final Registry<? extends Registry<?>> REGISTRY = ROOT;

    private static final ResourceLocation AIR = ResourceLocation.withDefaultNamespace("air");
    public static final Registry<Block> BLOCK = add(new MappedRegistry<>(Registries.BLOCK, AIR));
    public static final Registry<Item> ITEM = add(new MappedRegistry<>(Registries.ITEM, AIR));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE));
    public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB));

    private BuiltInRegistries() {}

    private static <T> Registry<T> add(MappedRegistry<T> registry) {
        ROOT.register(ResourceKey.create(ROOT.key(), registry.key().location()), registry);
        return registry;
    }
}
