// Stand-in for the host: com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity.
package com.simibubi.create.content.fluids.pipes;

import java.util.List;
import com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class FluidPipeBlockEntity extends SmartBlockEntity {
    public FluidPipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(new FluidTransportBehaviour(this) {
            @Override
            public boolean canHaveFlowToward(BlockState state, Direction direction) {
                return (FluidPipeBlock.isPipe(state) || state.getBlock() instanceof EncasedPipeBlock)
                        && state.getValue(FluidPipeBlock.PROPERTY_BY_DIRECTION.get(direction));
            }
        });
        // This stub builds the bracket behaviour with no predicate, whereas Create's pipe passes
        // one that refuses a bracket on an encased pipe.
        behaviours.add(new BracketedBlockEntityBehaviour(this));
    }
}
