// Stand-in for the host: net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions (fluid looks).
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public interface IClientFluidTypeExtensions {
    // No fluid registers client looks here, so all get the defaults: white, missing sprites.
    static IClientFluidTypeExtensions of(Fluid fluid) { return new IClientFluidTypeExtensions() {}; }
    default int getTintColor(FluidStack stack) { return 0xFFFFFFFF; }
    default ResourceLocation getStillTexture(FluidStack stack) { return null; }
    default ResourceLocation getFlowingTexture(FluidStack stack) { return null; }
}
