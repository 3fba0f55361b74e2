// Stand-in for the host: com.simibubi.create.content.kinetics.motor.CreativeMotorBlock.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.block.IBE;

public class CreativeMotorBlock extends DirectionalKineticBlock implements IBE<KineticBlockEntity> {
    public CreativeMotorBlock(Properties properties) { super(properties); }
}
