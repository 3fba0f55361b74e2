// Stand-in for the host: com.simibubi.create.content.fluids.pipes.valve.FluidValveBlockEntity (opens while turning).
package com.simibubi.create.content.fluids.pipes.valve;

import java.util.List;
import com.simibubi.create.content.fluids.pipes.StraightPipeBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FluidValveBlockEntity extends KineticBlockEntity {
    public FluidValveBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(new StraightPipeBlockEntity.StraightPipeFluidTransportBehaviour(this));
    }

    // A mixin target; as in Create, a toggle returns early and the TAIL is reached on the ticks that change nothing.
    @Override
    public void tick() {
        super.tick();
        if (level.isClientSide) return;
        boolean open = getSpeed() != 0;
        if (getBlockState().getValue(FluidValveBlock.ENABLED) != open) {
            level.setBlockAndUpdate(worldPosition, getBlockState().setValue(FluidValveBlock.ENABLED, open));
            return;
        }
    }
}
