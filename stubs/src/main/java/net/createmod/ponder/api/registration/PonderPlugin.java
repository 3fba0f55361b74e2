// Stand-in for the host: a mod's Ponder plugin (net.createmod.ponder.api.registration.PonderPlugin); registers its scenes and tags when the index asks.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderPlugin {
    String getModId();

    default void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {}

    default void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {}
}
