// Stand-in for the host: com.simibubi.create.AllBlocks (registers Create blocks, items and block entity types).
package com.simibubi.create;

import java.util.function.Function;
import com.simibubi.create.content.fluids.pipes.EncasedPipeBlock;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.StraightPipeBlockEntity;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlockEntity;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.tterrag.registrate.util.entry.BlockEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// In base tab order; encased and glass pipes have no item, as in Create.
public class AllBlocks {
    public static final BlockEntry<CogWheelBlock> COGWHEEL = block("cogwheel", CogWheelBlock::new, true, KineticBlockEntity::new);
    public static final BlockEntry<CreativeMotorBlock> CREATIVE_MOTOR = block("creative_motor", CreativeMotorBlock::new, true, KineticBlockEntity::new);
    public static final BlockEntry<FluidPipeBlock> FLUID_PIPE = block("fluid_pipe", FluidPipeBlock::new, true, FluidPipeBlockEntity::new);
    public static final BlockEntry<EncasedPipeBlock> ENCASED_FLUID_PIPE = block("encased_fluid_pipe", EncasedPipeBlock::new, false, FluidPipeBlockEntity::new);
    public static final BlockEntry<GlassFluidPipeBlock> GLASS_FLUID_PIPE = block("glass_fluid_pipe", GlassFluidPipeBlock::new, false, StraightPipeBlockEntity::new);
    public static final BlockEntry<PumpBlock> MECHANICAL_PUMP = block("mechanical_pump", PumpBlock::new, true, PumpBlockEntity::new);
    public static final BlockEntry<SmartFluidPipeBlock> SMART_FLUID_PIPE = block("smart_fluid_pipe", SmartFluidPipeBlock::new, true, SmartFluidPipeBlockEntity::new);
    public static final BlockEntry<FluidValveBlock> FLUID_VALVE = block("fluid_valve", FluidValveBlock::new, true, FluidValveBlockEntity::new);

    interface BlockEntityFactory {
        BlockEntity create(BlockEntityType<?> type, BlockPos pos, BlockState state);
    }

    /**
     * Registers each block, its item and its own block entity type under create:<name>, straight
     * into the built-in registries when the class loads, with default block properties. Create
     * goes through Registrate and gives its blocks their own properties.
     */
    private static <T extends Block> BlockEntry<T> block(String name, Function<BlockBehaviour.Properties, T> factory, boolean item,
            BlockEntityFactory blockEntity) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        T block = Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(BlockBehaviour.Properties.of()));
        if (item) Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
        Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, BlockEntityType.Builder.of(
                (pos, state) -> blockEntity.create(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id), pos, state), block).build(null));
        return new BlockEntry<>(id, block);
    }
}
