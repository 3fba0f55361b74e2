// Stand-in for the host: com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlockEntity.
package com.simibubi.create.content.fluids.pipes;

import java.util.List;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SmartFluidPipeBlockEntity extends SmartBlockEntity {
    public SmartFluidPipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(new FilteringBehaviour(this));
        // A plain straight-pipe transport, so the filter never limits passing fluid, unlike
        // Create's smart pipe.
        behaviours.add(new StraightPipeBlockEntity.StraightPipeFluidTransportBehaviour(this));
    }
}
