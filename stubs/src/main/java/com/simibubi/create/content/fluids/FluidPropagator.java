// Stand-in for the host: Create's pipe network helpers (com.simibubi.create.content.fluids.FluidPropagator); tells a straight pipe's axis.
package com.simibubi.create.content.fluids;

import org.jetbrains.annotations.Nullable;

import com.simibubi.create.content.fluids.pipes.AxisPipeBlock;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.fluids.pump.PumpBlock;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class FluidPropagator {
    /** A pump's or axis pipe's own axis; for a fluid pipe the axis when it is open on exactly two opposite sides, else null. */
    @Nullable
    public static Direction.Axis getStraightPipeAxis(BlockState state) {
        if (state.getBlock() instanceof PumpBlock) return state.getValue(PumpBlock.FACING).getAxis();
        if (state.getBlock() instanceof AxisPipeBlock) return state.getValue(AxisPipeBlock.AXIS);
        if (!FluidPipeBlock.isPipe(state)) return null;
        Direction first = null;
        int open = 0;
        for (Direction d : Direction.values()) {
            if (!FluidPipeBlock.isOpenAt(state, d)) continue;
            open++;
            if (first == null) first = d;
        }
        return open == 2 && FluidPipeBlock.isOpenAt(state, first.getOpposite()) ? first.getAxis() : null;
    }
}
