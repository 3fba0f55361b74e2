// Stand-in for the host: com.simibubi.create.content.fluids.pipes.AxisPipeBlock.
package com.simibubi.create.content.fluids.pipes;

import com.simibubi.create.content.equipment.wrench.IWrenchableWithBracket;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike Create's RotatedPillarBlock base, placement ignores the clicked face and AXIS defaults to
 * X.
 */
public class AxisPipeBlock extends Block implements IWrenchableWithBracket, IAxisPipe {
    public static final EnumProperty<Axis> AXIS = BlockStateProperties.AXIS;
    public AxisPipeBlock(Properties properties) { super(properties); }
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AXIS); }
    @Override
    public Axis getAxis(BlockState state) { return state.getValue(AXIS); }
}
