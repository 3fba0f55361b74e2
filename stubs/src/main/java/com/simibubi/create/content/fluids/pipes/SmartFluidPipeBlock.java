// Stand-in for the host: Create's smart fluid pipe (com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock); a filtered straight pipe set by FACE and FACING.
package com.simibubi.create.content.fluids.pipes;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** In Create a FaceAttachedHorizontalDirectionalBlock; FACE and FACING are that class's properties. */
public class SmartFluidPipeBlock extends Block implements IBE<SmartFluidPipeBlockEntity>, IAxisPipe, IWrenchable {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public SmartFluidPipeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACE, FACING);
    }

    /** On a wall the pipe runs vertically, on floor or ceiling along FACING. */
    @Override
    public Axis getAxis(BlockState state) {
        return state.getValue(FACE) == AttachFace.WALL ? Axis.Y : state.getValue(FACING).getAxis();
    }

    @Override
    public Class<SmartFluidPipeBlockEntity> getBlockEntityClass() { return SmartFluidPipeBlockEntity.class; }

    @Override
    public BlockEntityType<? extends SmartFluidPipeBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.SMART_FLUID_PIPE.get();
    }
}
