// Stand-in for the host: item tint handler (net.minecraft.client.color.item.ItemColor); colour per tint index.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
