// Stand-in for the host: one side of a Create pipe (com.simibubi.create.content.fluids.PipeConnection); carries that side's fluid flow.
package com.simibubi.create.content.fluids;

import java.util.Optional;

import net.createmod.catnip.animation.LerpedFloat;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.fluids.FluidStack;

public class PipeConnection {
    public Direction side;
    Optional<Flow> flow = Optional.empty();

    public PipeConnection(Direction side) {
        this.side = side;
    }

    /** The fluid this side hands into the pipe: only a complete inbound flow provides one. */
    public FluidStack getProvidedFluid() {
        Flow f = flow.orElse(null);
        return f != null && f.inbound && f.complete ? f.fluid : FluidStack.EMPTY;
    }

    public boolean hasFlow() { return flow.isPresent(); }

    public class Flow {
        public boolean complete;
        public boolean inbound;
        public LerpedFloat progress;
        public FluidStack fluid;

        public Flow(boolean inbound, FluidStack fluid) {
            this.inbound = inbound;
            this.fluid = fluid;
            this.progress = LerpedFloat.linear().startWithValue(0);
        }
    }
}
