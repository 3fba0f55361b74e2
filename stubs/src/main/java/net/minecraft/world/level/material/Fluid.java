// Stand-in for the host: a fluid kind (net.minecraft.world.level.material.Fluid); named, with its NeoForge fluid type.
package net.minecraft.world.level.material;

import net.neoforged.neoforge.fluids.FluidType;

public class Fluid {
    private final String name;
    private final FluidType fluidType;

    /** Stand-in constructor: the real fluids are subclasses that return their type. */
    public Fluid(String name, FluidType fluidType) { this.name = name; this.fluidType = fluidType; }

    public FluidType getFluidType() { return fluidType; }
    public boolean isSame(Fluid other) { return other == this; }
    @Override public String toString() { return name; }
}
