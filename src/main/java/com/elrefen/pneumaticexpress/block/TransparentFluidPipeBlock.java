/*
 * Create fluid pipe that reuses the parent's connection logic but uses this mod's pipe block
 * entity type and behaves like glass for rendering and light. Wrenching is limited to removing a
 * bracket, after which the server recomputes the pipe's connection state.
 */
package com.elrefen.pneumaticexpress.block;

import com.elrefen.pneumaticexpress.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;
import com.simibubi.create.content.fluids.FluidPropagator;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TransparentFluidPipeBlock extends FluidPipeBlock {
    /**
     * Rebuilds the block from its Properties alone; codec() returns it to the block type system.
     */
    public static final MapCodec<TransparentFluidPipeBlock> CODEC = simpleCodec(TransparentFluidPipeBlock::new);

    public TransparentFluidPipeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends PipeBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntityType<? extends FluidPipeBlockEntity> getBlockEntityType() {
        return ModBlockEntities.TRANSPARENT_FLUID_PIPE.get();
    }

    /**
     * Only acts when a bracket was actually removed; otherwise it returns PASS and changes
     * nothing.
     */
    @Override
    public InteractionResult onWrenched(BlockState state, UseOnContext context) {
        if (tryRemoveBracket(context)) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            if (!level.isClientSide) {
                BlockState current = level.getBlockState(pos);
                // A straight pipe prefers the positive end of its axis, such as EAST for an X-axis
                // pipe; any other shape falls back to UP.
                Direction.Axis preferred = FluidPropagator.getStraightPipeAxis(current);
                Direction preferredDir = preferred == null ? Direction.UP : Direction.get(Direction.AxisDirection.POSITIVE, preferred);
                BlockState updated = updateBlockState(current, preferredDir, null, level, pos);
                // The state is written, with neighbour updates, only when recomputing it changed
                // something.
                if (updated != current) {
                    level.setBlockAndUpdate(pos, updated);
                }
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty visual shape, as vanilla glass uses, keeps the block from acting as a solid
        // visual volume.
        return Shapes.empty();
    }

    @Override
    protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
        // A brightness of 1 removes ambient-occlusion darkening on surfaces next to the pipe.
        return 1f;
    }

    @Override
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Skylight passes straight down unless the pipe is waterlogged, when the contained water
        // blocks it.
        return !state.getValue(BlockStateProperties.WATERLOGGED);
    }
}
