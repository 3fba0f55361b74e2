// Stand-in for the host: com.simibubi.create.foundation.blockEntity.SmartBlockEntity.
package com.simibubi.create.foundation.blockEntity;

import java.util.ArrayList;
import java.util.List;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        addBehaviours(behaviours);
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);
    /**
     * No first-tick initialize or lazy tick here, unlike Create.
     */
    public void tick() { behaviours.forEach(BlockEntityBehaviour::tick); }

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) {
        // The first match wins; Create's map keeps the last behaviour of a type.
        for (BlockEntityBehaviour b : behaviours) if (b.getType() == type) return (T) b;
        return null;
    }
}
