// Stand-in for the host: Create's wrench hook for bracketed blocks (com.simibubi.create.content.equipment.wrench.IWrenchableWithBracket); a wrench takes the bracket off first.
package com.simibubi.create.content.equipment.wrench;

import java.util.Optional;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour;
import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchableWithBracket extends IWrenchable {
    /** Abstract in Create, where each block does this: the removed bracket as an item. */
    default Optional<ItemStack> removeBracket(BlockGetter world, BlockPos pos, boolean inOnReplacedContext) {
        BracketedBlockEntityBehaviour behaviour = BlockEntityBehaviour.get(world, pos, BracketedBlockEntityBehaviour.TYPE);
        BlockState bracket = behaviour == null ? null : behaviour.removeBracket(inOnReplacedContext);
        return bracket == null ? Optional.empty() : Optional.of(new ItemStack(bracket.getBlock()));
    }

    @Override
    default InteractionResult onWrenched(BlockState state, UseOnContext context) {
        return tryRemoveBracket(context) ? InteractionResult.SUCCESS : IWrenchable.super.onWrenched(state, context);
    }

    /** True when a bracket came off (the stand-in has no inventory to return it to); Create's own fluid pipe then reconnects. */
    default boolean tryRemoveBracket(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (removeBracket(level, pos, false).isEmpty()) return false;
        BlockState state = level.getBlockState(pos);
        if (!level.isClientSide && AllBlocks.FLUID_PIPE.has(state)) {
            Direction.Axis axis = FluidPropagator.getStraightPipeAxis(state);
            Direction preferred = axis == null ? Direction.UP : Direction.get(Direction.AxisDirection.POSITIVE, axis);
            BlockState updated = AllBlocks.FLUID_PIPE.get().updateBlockState(state, preferred, null, level, pos);
            if (updated != state) level.setBlockAndUpdate(pos, updated);
        }
        return true;
    }
}
