// Stand-in for the host: com.simibubi.create.content.fluids.pump.PumpBlockEntity (pump, pipe ends on its axis).
package com.simibubi.create.content.fluids.pump;

import java.util.List;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class PumpBlockEntity extends KineticBlockEntity {
    public PumpBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(new FluidTransportBehaviour(this) {
            @Override
            public boolean canHaveFlowToward(BlockState state, Direction direction) {
                return state.getBlock() instanceof PumpBlock && state.getValue(PumpBlock.FACING).getAxis() == direction.getAxis();
            }
        });
    }

    // Mixin targets.
    @Override
    public void tick() { super.tick(); }
    /**
     * Only calls super, so a speed change triggers no pipe pressure update, unlike Create's pump.
     */
    @Override
    public void onSpeedChanged(float previousSpeed) { super.onSpeedChanged(previousSpeed); }
}
