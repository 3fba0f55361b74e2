// Stand-in for the host: Create's mechanical pump (com.simibubi.create.content.fluids.pump.PumpBlock); a kinetic pipe piece pushing toward FACING.
package com.simibubi.create.content.fluids.pump;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class PumpBlock extends DirectionalKineticBlock implements IBE<PumpBlockEntity> {
    public PumpBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<PumpBlockEntity> getBlockEntityClass() { return PumpBlockEntity.class; }

    @Override
    public BlockEntityType<? extends PumpBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.MECHANICAL_PUMP.get();
    }
}
