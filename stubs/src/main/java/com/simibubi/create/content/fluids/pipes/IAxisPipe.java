// Stand-in for the host: com.simibubi.create.content.fluids.pipes.IAxisPipe.
package com.simibubi.create.content.fluids.pipes;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.state.BlockState;

public interface IAxisPipe {
    Axis getAxis(BlockState state);
}
