// Stand-in for the host: com.simibubi.create.content.fluids.pipes.FluidPipeBlock (pipe connections).
package com.simibubi.create.content.fluids.pipes;

import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour;
import com.simibubi.create.content.equipment.wrench.IWrenchableWithBracket;
import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.foundation.block.IBE;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FluidPipeBlock extends PipeBlock implements IWrenchableWithBracket, IBE<FluidPipeBlockEntity> {
    public FluidPipeBlock(Properties properties) {
        super(4 / 16f, properties);
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, false));
    }

    @Override
    protected MapCodec<? extends PipeBlock> codec() { return simpleCodec(FluidPipeBlock::new); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST, UP, DOWN, BlockStateProperties.WATERLOGGED);
    }

    // Mixin targets.
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only calls super here, whereas Create's pipe also propagates fluid network changes when
        // it is placed or replaced by another block.
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
    }

    public static boolean isPipe(BlockState state) { return state.getBlock() instanceof FluidPipeBlock; }
    public static boolean isOpenAt(BlockState state, Direction direction) { return state.getValue(PROPERTY_BY_DIRECTION.get(direction)); }

    /**
     * Unlike Create, this does not connect to neighbours that expose a fluid handler or hold fluid
     * without one, such as a cauldron.
     */
    public static boolean canConnectTo(BlockAndTintGetter world, BlockPos neighbourPos, BlockState neighbour, Direction direction) {
        if (isPipe(neighbour)) {
            var bracket = BlockEntityBehaviour.get(world, neighbourPos, BracketedBlockEntityBehaviour.TYPE);
            return bracket == null || !bracket.isBracketPresent() || FluidPropagator.getStraightPipeAxis(neighbour) == direction.getAxis();
        }
        var transport = BlockEntityBehaviour.get(world, neighbourPos, FluidTransportBehaviour.TYPE);
        return transport != null && transport.canHaveFlowToward(neighbour, direction.getOpposite());
    }

    @Override
    public BlockState updateShape(BlockState state, Direction direction, BlockState neighbourState, LevelAccessor world,
            BlockPos pos, BlockPos neighbourPos) {
        // Schedules no water tick for a waterlogged pipe, unlike Create's updateShape.
        return updateBlockState(state, direction, direction.getOpposite(), world, pos);
    }

    /** With one connection the pipe runs on straight; with none it stays straight or takes preferredDirection. */
    public BlockState updateBlockState(BlockState state, Direction preferredDirection, Direction ignore,
            BlockAndTintGetter world, BlockPos pos) {
        var bracket = BlockEntityBehaviour.get(world, pos, BracketedBlockEntityBehaviour.TYPE);
        if (bracket != null && bracket.isBracketPresent()) return state;
        BlockState prev = state;
        Direction single = null;
        int sides = 0, prevSides = 0;
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            if (d != ignore) state = state.setValue(PROPERTY_BY_DIRECTION.get(d), canConnectTo(world, n, world.getBlockState(n), d));
            if (isOpenAt(prev, d)) prevSides++;
            if (isOpenAt(state, d)) {
                sides++;
                single = d;
            }
        }
        if (sides >= 2) return state;
        if (sides == 1) return state.setValue(PROPERTY_BY_DIRECTION.get(single.getOpposite()), true);
        if (prevSides == 2) return prev;
        return state.setValue(PROPERTY_BY_DIRECTION.get(preferredDirection), true)
                .setValue(PROPERTY_BY_DIRECTION.get(preferredDirection.getOpposite()), true);
    }
}
