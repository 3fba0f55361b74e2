// Stand-in for the host: com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock.
package com.simibubi.create.content.fluids.pipes;

import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.foundation.block.IBE;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike Create's FaceAttachedHorizontalDirectionalBlock base, placement sets neither FACE nor
 * FACING from the clicked face.
 */
public class SmartFluidPipeBlock extends Block implements IBE<SmartFluidPipeBlockEntity>, IAxisPipe, IWrenchable {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public SmartFluidPipeBlock(Properties properties) { super(properties); }
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACE, FACING); }

    @Override
    public Axis getAxis(BlockState state) {
        return state.getValue(FACE) == AttachFace.WALL ? Axis.Y : state.getValue(FACING).getAxis();
    }
}
