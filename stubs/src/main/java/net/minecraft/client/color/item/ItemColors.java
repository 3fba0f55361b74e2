// Stand-in for the host: net.minecraft.client.color.item.ItemColors (item tints).
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> itemColors = new HashMap<>();
    public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) itemColors.put(item.asItem(), color); }

    public int getColor(ItemStack stack, int tintIndex) { return itemColors.getOrDefault(stack.getItem(), (s, i) -> -1).getColor(stack, tintIndex); }
}
