// Stand-in for the host: net.minecraft.world.item.Items (vanilla items).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Only these ten items exist in this stub.
 */
public class Items {
    public static final Item AIR = block("air", Blocks.AIR), STONE = block("stone", Blocks.STONE), GLASS = block("glass", Blocks.GLASS),
            COPPER_BLOCK = block("copper_block", Blocks.COPPER_BLOCK), CHEST = block("chest", Blocks.CHEST), IRON_INGOT = item("iron_ingot"),
            GOLD_INGOT = item("gold_ingot"), COPPER_INGOT = item("copper_ingot"), DIAMOND = item("diamond"), RAW_IRON = item("raw_iron");

    private static Item block(String name, Block block) { return register(name, new BlockItem(block, new Item.Properties())); }
    private static Item item(String name) { return register(name, new Item(new Item.Properties())); }
    private static Item register(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item); }
}
