// Stand-in for the host: com.simibubi.create.content.equipment.wrench.IWrenchableWithBracket (wrench removes brackets).
package com.simibubi.create.content.equipment.wrench;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour;
import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchableWithBracket extends IWrenchable {
    @Override
    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return tryRemoveBracket(context) ? InteractionResult.SUCCESS : IWrenchable.super.onWrenched(state, context);
    }

    /** The bracket is not returned (no inventory); Create's own pipe then reconnects. */
    default boolean tryRemoveBracket(UseOnContext context) {
        var level = context.getLevel();
        var pos = context.getClickedPos();
        var bracket = BlockEntityBehaviour.get(level, pos, BracketedBlockEntityBehaviour.TYPE);
        if (bracket == null || bracket.removeBracket(false) == null) return false;
        BlockState state = level.getBlockState(pos);
        if (!level.isClientSide && AllBlocks.FLUID_PIPE.has(state)) {
            var axis = FluidPropagator.getStraightPipeAxis(state);
            Direction preferred = axis == null ? Direction.UP : Direction.get(Direction.AxisDirection.POSITIVE, axis);
            var updated = AllBlocks.FLUID_PIPE.get().updateBlockState(state, preferred, null, level, pos);
            if (updated != state) level.setBlockAndUpdate(pos, updated);
        }
        return true;
    }
}
