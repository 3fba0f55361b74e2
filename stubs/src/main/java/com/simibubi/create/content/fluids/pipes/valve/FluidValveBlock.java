// Stand-in for the host: Create's fluid valve (com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock); a straight pipe that opens while its shaft turns.
package com.simibubi.create.content.fluids.pipes.valve;

import com.simibubi.create.AllBlockEntityTypes;
import com.simibubi.create.content.fluids.pipes.IAxisPipe;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** In Create a DirectionalAxisKineticBlock: FACING is the shaft, AXIS_ALONG_FIRST_COORDINATE picks the pipe axis. */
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

    /** Of the two axes across the shaft (in X, Y, Z order), the second when axis_along_first is set, else the first. */
    public static Axis getPipeAxis(BlockState state) {
        Axis shaft = state.getValue(FACING).getAxis();
        Axis first = shaft == Axis.X ? Axis.Y : Axis.X;
        Axis second = shaft == Axis.Z ? Axis.Y : Axis.Z;
        return state.getValue(AXIS_ALONG_FIRST_COORDINATE) ? second : first;
    }

    @Override
    public Axis getAxis(BlockState state) { return getPipeAxis(state); }

    @Override
    public Class<FluidValveBlockEntity> getBlockEntityClass() { return FluidValveBlockEntity.class; }

    @Override
    public BlockEntityType<? extends FluidValveBlockEntity> getBlockEntityType() {
        return AllBlockEntityTypes.FLUID_VALVE.get();
    }
}
