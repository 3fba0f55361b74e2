// Stand-in for the host: com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock.
package com.simibubi.create.content.fluids.pipes.valve;

import com.simibubi.create.content.fluids.pipes.IAxisPipe;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;
import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FluidValveBlock extends DirectionalKineticBlock implements IAxisPipe, IBE<FluidValveBlockEntity> {
    public static final BooleanProperty AXIS_ALONG_FIRST_COORDINATE = BooleanProperty.create("axis_along_first");
    public static final BooleanProperty ENABLED = BooleanProperty.create("enabled");

    public FluidValveBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(ENABLED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder.add(AXIS_ALONG_FIRST_COORDINATE, ENABLED));
    }

    /** Of the two axes across the shaft (FACING), the second when AXIS_ALONG_FIRST_COORDINATE is set. */
    public static Axis getPipeAxis(BlockState state) {
        // Another block's state throws here for the missing FACING, where Create returns null.
        Axis shaft = state.getValue(FACING).getAxis();
        if (state.getValue(AXIS_ALONG_FIRST_COORDINATE)) return shaft == Axis.Z ? Axis.Y : Axis.Z;
        return shaft == Axis.X ? Axis.Y : Axis.X;
    }

    @Override
    public Axis getAxis(BlockState state) { return getPipeAxis(state); }
}
