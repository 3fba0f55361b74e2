// Stand-in for the host: net.minecraft.client.color.item.ItemColor (item tint).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
