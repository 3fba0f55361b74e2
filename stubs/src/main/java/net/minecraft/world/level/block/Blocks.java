// Stand-in for the host: net.minecraft.world.level.block.Blocks (vanilla blocks).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Only five blocks are registered here; Minecraft registers every vanilla block.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block GLASS = register("glass", new Block(Properties.of().sound(SoundType.GLASS).noOcclusion()));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(Properties.of().sound(SoundType.COPPER)));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of().sound(SoundType.WOOD)));

    private static Block register(String name, Block block) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block); }
}
