// Stand-in for the host: com.simibubi.create.content.fluids.pump.PumpBlock.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

public class PumpBlock extends DirectionalKineticBlock implements IBE<PumpBlockEntity> {
    public PumpBlock(Properties properties) { super(properties); }
}
