// Stand-in for the host: Create's Ponder tag ids (com.simibubi.create.infrastructure.ponder.AllCreatePonderTags); the tags scenes are filed under.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public class AllCreatePonderTags {
    public static final ResourceLocation LOGISTICS = ResourceLocation.fromNamespaceAndPath("create", "logistics");
    public static final ResourceLocation FLUIDS = ResourceLocation.fromNamespaceAndPath("create", "fluids");
}
