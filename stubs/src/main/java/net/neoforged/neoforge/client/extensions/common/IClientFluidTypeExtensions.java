// Stand-in for the host: client fluid looks (net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions); textures and tint per fluid type.
package net.neoforged.neoforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };
    /** Stand-in for RegisterClientExtensionsEvent: the host puts each fluid type's looks here. */
    Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new HashMap<>();
    static IClientFluidTypeExtensions of(Fluid fluid) { return BY_TYPE.getOrDefault(fluid.getFluidType(), DEFAULT); }
    default int getTintColor(FluidStack stack) { return 0xFFFFFFFF; }
    default ResourceLocation getStillTexture(FluidStack stack) { return null; }
    default ResourceLocation getFlowingTexture(FluidStack stack) { return null; }
}
