// Stand-in for the host: com.simibubi.create.foundation.block.IBE (block entity making and ticking).
package com.simibubi.create.foundation.block;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    /** Abstract in Create; here the registered type valid for this block. */
    @SuppressWarnings("unchecked")
    default BlockEntityType<? extends T> getBlockEntityType() {
        BlockState state = ((Block) this).defaultBlockState();
        // The first valid type in registry order wins; with none, newBlockEntity throws.
        for (BlockEntityType<?> type : BuiltInRegistries.BLOCK_ENTITY_TYPE) if (type.isValid(state)) return (BlockEntityType<? extends T>) type;
        return null;
    }

    @Override
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return getBlockEntityType().create(pos, state); }

    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
        // Always given, casting to SmartBlockEntity; Create gives none for other block entities.
        return (l, pos, s, be) -> ((SmartBlockEntity) be).tick();
    }
}
