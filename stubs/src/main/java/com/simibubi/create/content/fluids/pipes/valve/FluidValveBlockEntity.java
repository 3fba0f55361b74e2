// Stand-in for the host: Create's valve block entity (com.simibubi.create.content.fluids.pipes.valve.FluidValveBlockEntity); opens the valve while it turns, closes it when stopped.
package com.simibubi.create.content.fluids.pipes.valve;

import java.util.List;

import com.simibubi.create.content.fluids.pipes.StraightPipeBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FluidValveBlockEntity extends KineticBlockEntity {
    public FluidValveBlockEntity(BlockEntityType<?> typeIn, BlockPos pos, BlockState state) {
        super(typeIn, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        behaviours.add(new StraightPipeBlockEntity.StraightPipeFluidTransportBehaviour(this));
    }

    /** ENABLED follows the shaft: open while the speed is not zero. */
    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;
        BlockState state = level.getBlockState(worldPosition);
        if (!(state.getBlock() instanceof FluidValveBlock)) return;
        boolean open = getSpeed() != 0;
        if (state.getValue(FluidValveBlock.ENABLED) == open) return;
        BlockState toggled = state.setValue(FluidValveBlock.ENABLED, open);
        level.setBlockAndUpdate(worldPosition, toggled);
        setBlockState(toggled);
    }
}
