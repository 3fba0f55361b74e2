// Stand-in for the host: an item type (net.minecraft.world.item.Item); knows its registry name, stack limit and the block-to-item map.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public Item(Item.Properties properties) {}

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return 64; }
    public String getDescriptionId() { return descriptionId("item", BuiltInRegistries.ITEM.getKey(this)); }

    /** As Util.makeDescriptionId: "item.ns.path". */
    public static String descriptionId(String kind, ResourceLocation key) {
        return kind + "." + (key == null ? "unregistered_sadface" : key.getNamespace() + "." + key.getPath().replace('/', '.'));
    }

    @Override public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? "unregistered_item" : key.getPath();
    }

    /** Stand-in: no item settings are modelled; every item stacks to 64. */
    public static class Properties {}
}
