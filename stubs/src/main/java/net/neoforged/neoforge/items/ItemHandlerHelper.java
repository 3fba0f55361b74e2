// Stand-in for the host: net.neoforged.neoforge.items.ItemHandlerHelper (insert across slots).
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.isEmpty()) return stack;
        for (int slot = 0; slot < dest.getSlots() && !stack.isEmpty(); slot++) stack = dest.insertItem(slot, stack, simulate);
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
