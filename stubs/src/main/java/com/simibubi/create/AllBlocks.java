// Stand-in for the host: Create's block registry (com.simibubi.create.AllBlocks); registers the Create blocks the mod uses, with their items, under "create".
package com.simibubi.create;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.simibubi.create.content.fluids.pipes.EncasedPipeBlock;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AllBlocks {
    /** Stand-in: blocks that have an item, in Create's registration order (the base tab's order). */
    static final List<BlockEntry<?>> WITH_ITEMS = new ArrayList<>();

    public static final BlockEntry<CogWheelBlock> COGWHEEL = block("cogwheel", CogWheelBlock::new, true);
    public static final BlockEntry<CreativeMotorBlock> CREATIVE_MOTOR = block("creative_motor", CreativeMotorBlock::new, true);
    public static final BlockEntry<FluidPipeBlock> FLUID_PIPE = block("fluid_pipe", FluidPipeBlock::new, true);
    // As in Create, the encased and glass pipes have no item of their own.
    public static final BlockEntry<EncasedPipeBlock> ENCASED_FLUID_PIPE = block("encased_fluid_pipe", EncasedPipeBlock::new, false);
    public static final BlockEntry<GlassFluidPipeBlock> GLASS_FLUID_PIPE = block("glass_fluid_pipe", GlassFluidPipeBlock::new, false);
    public static final BlockEntry<PumpBlock> MECHANICAL_PUMP = block("mechanical_pump", PumpBlock::new, true);
    public static final BlockEntry<SmartFluidPipeBlock> SMART_FLUID_PIPE = block("smart_fluid_pipe", SmartFluidPipeBlock::new, true);
    public static final BlockEntry<FluidValveBlock> FLUID_VALVE = block("fluid_valve", FluidValveBlock::new, true);

    static {
        AllBlockEntityTypes.register();
    }

    private static <T extends Block> BlockEntry<T> block(String name, Function<BlockBehaviour.Properties, T> factory, boolean item) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", name);
        T block = Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(BlockBehaviour.Properties.of()));
        BlockEntry<T> entry = new BlockEntry<>(id, block);
        if (item) {
            Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties()));
            WITH_ITEMS.add(entry);
        }
        return entry;
    }
}
