/*
 * Registers this mod's Ponder scenes through the Ponder plugin API. Create's pump and pipe blocks
 * and this mod's pipe blocks, including each coloured frosted pipe, share a pump transport
 * storyboard. Create's smart fluid pipe gets a separate sorting storyboard. Both storyboards carry
 * Create's logistics and fluids tags, and no tags of the mod's own are registered.
 */
package com.elrefen.pneumaticexpress.client.ponder;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class PneumaticsPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return CreatePneumaticExpress.MOD_ID;
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // The list is copied into an ArrayList because List.of is immutable and the coloured
        // variants are appended next.
        List<ResourceLocation> pipeComponents = new ArrayList<>(List.of(
                AllBlocks.MECHANICAL_PUMP.getId(),
                AllBlocks.FLUID_PIPE.getId(),
                AllBlocks.GLASS_FLUID_PIPE.getId(),
                AllBlocks.ENCASED_FLUID_PIPE.getId(),
                ModBlocks.TRANSPARENT_FLUID_PIPE.getId(),
                ModBlocks.CLEAR_FLUID_PIPE.getId(),
                ModBlocks.FROSTED_FLUID_PIPE.getId()
        ));
        // Adds the id of each coloured frosted pipe, so every colour lists the scene.
        ModBlocks.COLORED_FROSTED_PIPES.values().forEach(holder -> pipeComponents.add(holder.getId()));

        // Each listed component shows this storyboard, and the method reference builds the scene.
        helper.forComponents(pipeComponents)
                .addStoryBoard("pneumatic_pump_transport", PneumaticsPonderScenes::pumpTransport,
                        AllCreatePonderTags.LOGISTICS, AllCreatePonderTags.FLUIDS);

        helper.forComponents(AllBlocks.SMART_FLUID_PIPE.getId())
                .addStoryBoard("pneumatic_smart_pipe_sorting", PneumaticsPonderScenes::smartPipeSorting,
                        AllCreatePonderTags.LOGISTICS, AllCreatePonderTags.FLUIDS);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
    }
}
