// Stand-in for the host: Create's block entity types (com.simibubi.create.AllBlockEntityTypes); registers the types behind AllBlocks' blocks.
package com.simibubi.create;

import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.StraightPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlockEntity;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AllBlockEntityTypes {
    public static final BlockEntityEntry<FluidPipeBlockEntity> FLUID_PIPE = type("fluid_pipe", FluidPipeBlockEntity::new, AllBlocks.FLUID_PIPE);
    public static final BlockEntityEntry<FluidPipeBlockEntity> ENCASED_FLUID_PIPE = type("encased_fluid_pipe", FluidPipeBlockEntity::new, AllBlocks.ENCASED_FLUID_PIPE);
    public static final BlockEntityEntry<StraightPipeBlockEntity> GLASS_FLUID_PIPE = type("glass_fluid_pipe", StraightPipeBlockEntity::new, AllBlocks.GLASS_FLUID_PIPE);
    public static final BlockEntityEntry<SmartFluidPipeBlockEntity> SMART_FLUID_PIPE = type("smart_fluid_pipe", SmartFluidPipeBlockEntity::new, AllBlocks.SMART_FLUID_PIPE);
    public static final BlockEntityEntry<FluidValveBlockEntity> FLUID_VALVE = type("fluid_valve", FluidValveBlockEntity::new, AllBlocks.FLUID_VALVE);
    public static final BlockEntityEntry<PumpBlockEntity> MECHANICAL_PUMP = type("mechanical_pump", PumpBlockEntity::new, AllBlocks.MECHANICAL_PUMP);
    public static final BlockEntityEntry<KineticBlockEntity> BRACKETED_KINETIC = type("simple_kinetic", KineticBlockEntity::new, AllBlocks.COGWHEEL);
    public static final BlockEntityEntry<KineticBlockEntity> MOTOR = type("motor", KineticBlockEntity::new, AllBlocks.CREATIVE_MOTOR);

    interface Factory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }

    /** Host-internal: AllBlocks calls this once its blocks are registered, which loads this class. */
    static void register() {}

    private static <T extends BlockEntity> BlockEntityEntry<T> type(String name, Factory<T> factory, BlockEntry<?> block) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        BlockEntityEntry<T> entry = new BlockEntityEntry<>();
        BlockEntityType<T> type = BlockEntityType.Builder.<T>of((pos, state) -> factory.create(entry.get(), pos, state),
                new Block[] {block.get()}).build(null);
        entry.bind(Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, type));
        return entry;
    }
}
