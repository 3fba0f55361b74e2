// Stand-in for the host: net.minecraft.world.level.block.entity.ChestBlockEntity (27 slots).
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }

    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    /**
     * A slot outside 0 to 26 throws here; Minecraft's chest returns an empty stack for a bad slot
     * or non-positive amount.
     */
    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack out = getItem(slot).split(amount);
        if (getItem(slot).isEmpty()) items.set(slot, ItemStack.EMPTY);
        return out;
    }
    @Override public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.getCount() > getMaxStackSize(stack)) stack.setCount(getMaxStackSize(stack));
    }
}
