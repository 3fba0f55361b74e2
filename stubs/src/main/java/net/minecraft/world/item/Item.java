// Stand-in for the host: net.minecraft.world.item.Item (item type).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    /**
     * Ignores the properties, which real items read their stack size from.
     */
    public Item(Item.Properties properties) {}

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    @Override public Item asItem() { return this; }

    @Override public String toString() { return BuiltInRegistries.ITEM.getKey(this).getPath(); }

    public static class Properties {}
}
