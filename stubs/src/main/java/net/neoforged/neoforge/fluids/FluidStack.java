// Stand-in for the host: net.neoforged.neoforge.fluids.FluidStack (fluid and amount).
package net.neoforged.neoforge.fluids;

import net.minecraft.world.level.material.Fluid;

public final class FluidStack {
    /**
     * The empty stack here holds a null fluid, where NeoForge uses the empty fluid.
     */
    public static final FluidStack EMPTY = new FluidStack(null, 0);
    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() { return fluid == null || amount <= 0; }
    public Fluid getFluid() { return fluid; }
}
