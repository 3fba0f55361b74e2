// Stand-in for the host: com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.world.item.ItemStack;

public class FilteringBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FilteringBehaviour> TYPE = new BehaviourType<>();
    private ItemStack filter = ItemStack.EMPTY;
    public FilteringBehaviour(SmartBlockEntity be) { super(be); }
    public ItemStack getFilter() { return filter.copy(); }

    public boolean setFilter(ItemStack stack) {
        filter = stack.copy();
        blockEntity.setChanged();
        return true;
    }

    /**
     * Compares the item alone, unlike Create, which also applies list and attribute filter items.
     */
    public boolean test(ItemStack stack) { return filter.isEmpty() || stack.getItem() == filter.getItem(); }
    @Override
    public BehaviourType<?> getType() { return TYPE; }
}
