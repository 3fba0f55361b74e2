// Stand-in for the host: com.simibubi.create.content.fluids.PipeConnection.
package com.simibubi.create.content.fluids;

import java.util.Optional;
import net.createmod.catnip.animation.LerpedFloat;
import net.minecraft.core.Direction;
import net.neoforged.neoforge.fluids.FluidStack;

public class PipeConnection {
    public Direction side;
    Optional<Flow> flow = Optional.empty();
    public PipeConnection(Direction side) { this.side = side; }

    public FluidStack getProvidedFluid() { return flow.filter(f -> f.inbound && f.complete).map(f -> f.fluid).orElse(FluidStack.EMPTY); }

    public boolean hasFlow() { return flow.isPresent(); }

    public class Flow {
        public boolean complete;
        public boolean inbound;
        public LerpedFloat progress = LerpedFloat.linear().startWithValue(0);
        public FluidStack fluid;
        public Flow(boolean inbound, FluidStack fluid) {
            this.inbound = inbound;
            this.fluid = fluid;
        }
    }
}
