// Stand-in for the host: com.simibubi.create.content.fluids.FluidTransportBehaviour (side flows, rim models).
package com.simibubi.create.content.fluids;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public abstract class FluidTransportBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FluidTransportBehaviour> TYPE = new BehaviourType<>();
    public Map<Direction, PipeConnection> interfaces;
    public FluidTransportBehaviour(SmartBlockEntity be) { super(be); }
    public abstract boolean canHaveFlowToward(BlockState state, Direction direction);

    /** Flows cross the pipe in 16 ticks, then are complete. */
    @Override
    public void tick() {
        // Progress rises by a fixed 1/16 each tick with no pressure involved. In Create, a flow's
        // speed grows with the pressure that pumps put on the pipe.
        for (PipeConnection c : connections().values()) c.flow.ifPresent(f -> {
            f.progress.setValue(Math.min(f.progress.getValue(1) + 1 / 16f, 1));
            f.complete |= f.progress.getValue(1) >= 1;
        });
    }

    public PipeConnection.Flow getFlow(Direction side) {
        var c = connections().get(side);
        return c == null ? null : c.flow.orElse(null);
    }

    /** Stand-in for Create's fluid network: sets an open side's flow. */
    public boolean setFlow(Direction side, FluidStack fluid, boolean inbound) {
        var c = connections().get(side);
        if (c == null) return false;
        c.flow = fluid.isEmpty() ? Optional.empty() : Optional.of(c.new Flow(inbound, fluid));
        return true;
    }

    private Map<Direction, PipeConnection> connections() {
        if (interfaces == null) interfaces = new EnumMap<>(Direction.class);
        BlockState state = blockEntity.getBlockState();
        for (Direction d : Direction.values()) {
            if (canHaveFlowToward(state, d)) interfaces.computeIfAbsent(d, PipeConnection::new);
            else interfaces.remove(d);
        }
        return interfaces;
    }

    /** DRAIN: a non-smart block entity (for a fluid-capability test). */
    public AttachmentTypes getRenderedRimAttachment(BlockAndTintGetter world, BlockPos pos, BlockState state, Direction direction) {
        if (!canHaveFlowToward(state, direction)) return AttachmentTypes.NONE;
        BlockPos otherPos = pos.relative(direction);
        var other = BlockEntityBehaviour.get(world, otherPos, TYPE);
        if (other != null && other.canHaveFlowToward(world.getBlockState(otherPos), direction.getOpposite()))
            return AttachmentTypes.CONNECTION;
        var be = world.getBlockEntity(otherPos);
        return be != null && !(be instanceof SmartBlockEntity) ? AttachmentTypes.DRAIN : AttachmentTypes.RIM;
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }

    public enum AttachmentTypes {
        NONE,
        CONNECTION(ComponentPartials.CONNECTION),
        RIM(ComponentPartials.RIM_CONNECTOR, ComponentPartials.RIM),
        DRAIN(ComponentPartials.RIM_CONNECTOR, ComponentPartials.DRAIN);

        public final ComponentPartials[] partials;
        AttachmentTypes(ComponentPartials... partials) { this.partials = partials; }
        public enum ComponentPartials { CONNECTION, RIM_CONNECTOR, RIM, DRAIN }
    }
}
