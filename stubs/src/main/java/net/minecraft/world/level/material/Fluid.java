// Stand-in for the host: net.minecraft.world.level.material.Fluid (named fluid).
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    private final String name;
    private final FluidType fluidType;

    public Fluid(String name, FluidType fluidType) { this.name = name; this.fluidType = fluidType; }

    public FluidType getFluidType() { return fluidType; }
    @Override public String toString() { return name; }
}
