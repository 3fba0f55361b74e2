// Stand-in for the host: Create's creative motor (com.simibubi.create.content.kinetics.motor.CreativeMotorBlock); a rotation source with a FACING.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.entity.BlockEntityType;

public class CreativeMotorBlock extends DirectionalKineticBlock implements IBE<KineticBlockEntity> {
    public CreativeMotorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() { return KineticBlockEntity.class; }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() { return AllBlockEntityTypes.MOTOR.get(); }
}
