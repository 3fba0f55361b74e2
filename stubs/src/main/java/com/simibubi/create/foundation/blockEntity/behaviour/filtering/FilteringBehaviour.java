// Stand-in for the host: Create's filter slot (com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour); holds a filter item and tests stacks against it.
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.world.item.ItemStack;

public class FilteringBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FilteringBehaviour> TYPE = new BehaviourType<>();

    private ItemStack filter = ItemStack.EMPTY;

    public FilteringBehaviour(SmartBlockEntity be) {
        super(be);
    }

    public ItemStack getFilter() { return filter.copy(); }

    /** The console's "set filter"; an empty stack clears it. */
    public boolean setFilter(ItemStack stack) {
        filter = stack.copy();
        blockEntity.setChanged();
        return true;
    }

    /** An empty filter lets everything through; otherwise the stack must be the same item. */
    public boolean test(ItemStack stack) {
        return filter.isEmpty() || stack.getItem() == filter.getItem();
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }
}
