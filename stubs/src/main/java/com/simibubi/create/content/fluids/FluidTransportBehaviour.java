// Stand-in for the host: Create's pipe flow behaviour (com.simibubi.create.content.fluids.FluidTransportBehaviour); keeps each open side's flow and picks its rim model.
package com.simibubi.create.content.fluids;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidStack;

public abstract class FluidTransportBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FluidTransportBehaviour> TYPE = new BehaviourType<>();

    public Map<Direction, PipeConnection> interfaces;

    public FluidTransportBehaviour(SmartBlockEntity be) {
        super(be);
    }

    public abstract boolean canHaveFlowToward(BlockState state, Direction direction);

    @Override
    public void initialize() {
        connections();
    }

    /** Advances each flow; the stand-in's flows cross the pipe in 16 ticks, then are complete. */
    @Override
    public void tick() {
        for (PipeConnection c : connections().values()) {
            PipeConnection.Flow f = c.flow.orElse(null);
            if (f == null) continue;
            f.progress.setValue(Math.min(f.progress.getValue(1) + 1 / 16f, 1));
            f.complete |= f.progress.getValue(1) >= 1;
        }
    }

    @Nullable
    public PipeConnection.Flow getFlow(Direction side) {
        PipeConnection c = connections().get(side);
        return c == null ? null : c.flow.orElse(null);
    }

    /** Stand-in for Create's fluid network: starts a flow on an open side (an empty fluid ends it); false if that side is closed. */
    public boolean setFlow(Direction side, FluidStack fluid, boolean inbound) {
        PipeConnection c = connections().get(side);
        if (c == null) return false;
        c.flow = fluid.isEmpty() ? Optional.empty() : Optional.of(c.new Flow(inbound, fluid));
        return true;
    }

    /** One connection per side the block can flow toward now; closing a side ends its flow. */
    private Map<Direction, PipeConnection> connections() {
        if (interfaces == null) interfaces = new EnumMap<>(Direction.class);
        Level level = getWorld();
        BlockState state = level != null ? level.getBlockState(getPos()) : blockEntity.getBlockState();
        for (Direction d : Direction.values()) {
            if (canHaveFlowToward(state, d)) interfaces.computeIfAbsent(d, PipeConnection::new);
            else interfaces.remove(d);
        }
        return interfaces;
    }

    /** NONE on a closed side, CONNECTION where a neighbour's pipe side faces back, DRAIN against another block entity
     *  (stand-in for Create's fluid-capability test), else RIM at an open end. */
    public AttachmentTypes getRenderedRimAttachment(BlockAndTintGetter world, BlockPos pos, BlockState state, Direction direction) {
        if (!canHaveFlowToward(state, direction)) return AttachmentTypes.NONE;
        BlockPos otherPos = pos.relative(direction);
        FluidTransportBehaviour other = BlockEntityBehaviour.get(world, otherPos, TYPE);
        if (other != null && other.canHaveFlowToward(world.getBlockState(otherPos), direction.getOpposite()))
            return AttachmentTypes.CONNECTION;
        BlockEntity be = world.getBlockEntity(otherPos);
        return be != null && !(be instanceof SmartBlockEntity) ? AttachmentTypes.DRAIN : AttachmentTypes.RIM;
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }

    public enum AttachmentTypes {
        NONE,
        CONNECTION(ComponentPartials.CONNECTION),
        DETAILED_CONNECTION(ComponentPartials.RIM_CONNECTOR),
        RIM(ComponentPartials.RIM_CONNECTOR, ComponentPartials.RIM),
        DRAIN(ComponentPartials.RIM_CONNECTOR, ComponentPartials.DRAIN);

        public final ComponentPartials[] partials;

        AttachmentTypes(ComponentPartials... partials) {
            this.partials = partials;
        }

        public enum ComponentPartials {
            CONNECTION, RIM_CONNECTOR, RIM, DRAIN
        }
    }
}
