// Stand-in for the host: com.simibubi.create.content.fluids.FluidPropagator.
package com.simibubi.create.content.fluids;

import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class FluidPropagator {
    /** Only fluid pipes are asked here: the axis when open on exactly two opposite sides. */
    public static Direction.Axis getStraightPipeAxis(BlockState state) {
        if (!FluidPipeBlock.isPipe(state)) return null;
        Direction.Axis axis = null;
        int open = 0;
        for (Direction d : Direction.values()) {
            if (!FluidPipeBlock.isOpenAt(state, d)) continue;
            if (open++ > 0 && d.getAxis() != axis) return null;
            axis = d.getAxis();
        }
        return open == 2 ? axis : null;
    }
}
