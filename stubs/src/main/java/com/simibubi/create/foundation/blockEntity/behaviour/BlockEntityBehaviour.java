// Stand-in for the host: Create's block entity behaviour (com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour); a part of a smart block entity, found by type.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class BlockEntityBehaviour {
    public SmartBlockEntity blockEntity;

    public BlockEntityBehaviour(SmartBlockEntity be) {
        blockEntity = be;
    }

    public abstract BehaviourType<?> getType();

    public void initialize() {}

    public void tick() {}

    public BlockPos getPos() { return blockEntity.getBlockPos(); }

    public Level getWorld() { return blockEntity.getLevel(); }

    public static <T extends BlockEntityBehaviour> T get(BlockGetter reader, BlockPos pos, BehaviourType<T> type) {
        return get(reader.getBlockEntity(pos), type);
    }

    public static <T extends BlockEntityBehaviour> T get(BlockEntity be, BehaviourType<T> type) {
        return be instanceof SmartBlockEntity smart ? smart.getBehaviour(type) : null;
    }
}
