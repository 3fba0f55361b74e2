// Stand-in for the host: Create's single-axis pipe (com.simibubi.create.content.fluids.pipes.IAxisPipe); a pipe open on both ends of one axis.
package com.simibubi.create.content.fluids.pipes;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.state.BlockState;

public interface IAxisPipe {
    @Nullable
    static Axis getAxisOf(BlockState state) {
        return state.getBlock() instanceof IAxisPipe pipe ? pipe.getAxis(state) : null;
    }

    Axis getAxis(BlockState state);
}
