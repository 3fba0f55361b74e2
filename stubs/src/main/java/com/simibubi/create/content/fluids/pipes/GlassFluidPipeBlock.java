// Stand-in for the host: com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock.
package com.simibubi.create.content.fluids.pipes;

import com.simibubi.create.foundation.block.IBE;

public class GlassFluidPipeBlock extends AxisPipeBlock implements IBE<StraightPipeBlockEntity> {
    public GlassFluidPipeBlock(Properties properties) { super(properties); }
}
