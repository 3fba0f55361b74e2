// Stand-in for the host: com.simibubi.create.infrastructure.ponder.AllCreatePonderTags.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public class AllCreatePonderTags {
    public static final ResourceLocation LOGISTICS = ResourceLocation.fromNamespaceAndPath("create", "logistics");
    public static final ResourceLocation FLUIDS = ResourceLocation.fromNamespaceAndPath("create", "fluids");
}
