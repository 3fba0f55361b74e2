// Stand-in for the host: com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public abstract class BlockEntityBehaviour {
    public SmartBlockEntity blockEntity;
    public BlockEntityBehaviour(SmartBlockEntity be) { blockEntity = be; }
    public abstract BehaviourType<?> getType();
    public void tick() {}

    public static <T extends BlockEntityBehaviour> T get(BlockGetter reader, BlockPos pos, BehaviourType<T> type) {
        // Create catches a ConcurrentModificationException from getBlockEntity and returns null;
        // this stub lets it through.
        return reader.getBlockEntity(pos) instanceof SmartBlockEntity smart ? smart.getBehaviour(type) : null;
    }
}
