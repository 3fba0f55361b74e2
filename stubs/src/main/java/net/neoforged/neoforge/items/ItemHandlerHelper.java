// Stand-in for the host: item handler helpers (net.neoforged.neoforge.items.ItemHandlerHelper); inserts a stack slot by slot and returns what is left.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public class ItemHandlerHelper {
    public static ItemStack insertItem(@Nullable IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.isEmpty()) return stack;
        for (int slot = 0; slot < dest.getSlots() && !stack.isEmpty(); slot++) {
            stack = dest.insertItem(slot, stack, simulate);
        }
        return stack.isEmpty() ? ItemStack.EMPTY : stack;
    }
}
