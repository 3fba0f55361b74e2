/*
 * Checks that loading registers the mod's blocks, items, block entity type, sounds, particles,
 * client payloads and client config. It also checks that the pipe item handler is attached to the
 * mod's pipes and to Create's pipes and pump, that the mixins apply, and that the creative tab
 * lists the mod's pipes between Create's fluid pipe and pump.
 */
package com.elrefen.pneumaticexpress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.elrefen.pneumaticexpress.registry.ModItems;
import com.elrefen.pneumaticexpress.transport.PneumaticPipeItemHandler;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {
    @Test
    void loadingRegistersEveryPartOfTheMod() throws Exception {
        String loaded = run("loaded");
        assertTrue(loaded.contains("mods [create_pneumatic_express]"), loaded);
        List<Block> pipes = new ArrayList<>(List.of(ModBlocks.TRANSPARENT_FLUID_PIPE.get(), ModBlocks.CLEAR_FLUID_PIPE.get(), ModBlocks.FROSTED_FLUID_PIPE.get()));
        ModBlocks.COLORED_FROSTED_PIPES.values().forEach(b -> pipes.add(b.get()));
        // The three plain pipes plus the coloured frosted ones make 18 distinct ids, so there are
        // 15 colours, and the item map must hold 15 entries too.
        assertEquals(18, pipes.stream().map(BuiltInRegistries.BLOCK::getKey).distinct().count());
        assertEquals(18, ModItems.COLORED_FROSTED_PIPES.size() + 3);
        // Each pipe's item places that pipe, and the transparent pipe's block entity type accepts
        // every pipe.
        for (Block pipe : pipes) {
            assertEquals(pipe, ((net.minecraft.world.item.BlockItem) BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(pipe))).getBlock());
            assertTrue(com.elrefen.pneumaticexpress.registry.ModBlockEntities.TRANSPARENT_FLUID_PIPE.get().isValid(pipe.defaultBlockState()));
        }
        // Exactly three sounds and two particle types are in the mod's namespace.
        assertEquals(3, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(k -> k.getNamespace().equals(CreatePneumaticExpress.MOD_ID)).count());
        assertEquals(2, BuiltInRegistries.PARTICLE_TYPE.keySet().stream().filter(k -> k.getNamespace().equals(CreatePneumaticExpress.MOD_ID)).count());
        // The clientbound payload ids must read exactly this, in this order.
        assertEquals("[create_pneumatic_express:sync_pneumatic_item, create_pneumatic_express:remove_pneumatic_item, create_pneumatic_express:sync_pipe_airflow]",
                PayloadRegistrar.CLIENTBOUND.keySet().toString());
        // The client config is registered, written with its defaults and read back.
        assertTrue(java.nio.file.Files.readString(java.nio.file.Path.of("config/create_pneumatic_express-client.toml")).contains("debugPipeAirflowParticles = false"));
        assertEquals(false, com.elrefen.pneumaticexpress.config.ModConfig.CLIENT.debugPipeAirflowParticles.get());

        // Blocks go two apart on z=5 so neighbours don't touch, and each must expose the pipe item
        // handler from its top face.
        List<Block> handled = new ArrayList<>(pipes);
        handled.addAll(List.of(AllBlocks.FLUID_PIPE.get(), AllBlocks.GLASS_FLUID_PIPE.get(), AllBlocks.ENCASED_FLUID_PIPE.get(), AllBlocks.MECHANICAL_PUMP.get()));
        for (int i = 0; i < handled.size(); i++) {
            level().setBlockAndUpdate(pos(i * 2, 64, 5), handled.get(i).defaultBlockState());
            assertInstanceOf(PneumaticPipeItemHandler.class, level().getCapability(Capabilities.ItemHandler.BLOCK, pos(i * 2, 64, 5), Direction.UP));
        }
        // The mixins are woven into Create's classes.
        assertTrue(IHaveGoggleInformation.class.isAssignableFrom(FluidPipeBlockEntity.class));
    }

    @Test
    void pipesFollowCreatesFluidPipeInTheBaseTab() {
        String tab = run("tab");
        // The expected run is Create's pipe, the three plain pipes, the 15 non-white frosted pipes
        // in dye order, then the pump; contains allows other entries around it.
        String expected = "create:fluid_pipe\ncreate_pneumatic_express:transparent_fluid_pipe\ncreate_pneumatic_express:clear_fluid_pipe\ncreate_pneumatic_express:frosted_fluid_pipe\n"
                + java.util.Arrays.stream(net.minecraft.world.item.DyeColor.values()).filter(c -> c != net.minecraft.world.item.DyeColor.WHITE)
                        .map(c -> "create_pneumatic_express:" + c.getSerializedName() + "_frosted_fluid_pipe\n").collect(Collectors.joining())
                + "create:mechanical_pump\n";
        assertTrue(tab.contains(expected), tab);
    }
}
