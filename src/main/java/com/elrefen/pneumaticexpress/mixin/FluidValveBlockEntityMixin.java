/*
 * Extends Create's fluid valve block entity so the valve both gates pneumatic airflow and reports
 * it on the goggles overlay. On the server, each tick compares the valve's ENABLED property with
 * the value seen last time and tells PneumaticNetworkManager only when it flips. On the client,
 * the tooltip combines the block's current ENABLED value with the airflow and items
 * ClientPneumaticManager has cached for this position. The server-side cache and the client-side
 * tooltip share no state.
 */
package com.elrefen.pneumaticexpress.mixin;

import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.network.PipeAirflowData;
import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock;
import com.simibubi.create.content.fluids.pipes.valve.FluidValveBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks into Create's FluidValveBlockEntity to display Pneumatic Express
 * air-gated status (open/closed, mode, direction, speed) on the goggles overlay.
 */
@Mixin(value = FluidValveBlockEntity.class, remap = false)
public abstract class FluidValveBlockEntityMixin extends KineticBlockEntity implements IHaveGoggleInformation {

    /**
     * Last ENABLED value passed on to the network; it starts as true, so a valve that is already
     * closed when it first ticks triggers one onValveUpdate call on that tick.
     */
    @Unique
    private boolean createPneumatics$lastOpenState = true;

    public FluidValveBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pState) {
        super(pType, pPos, pState);
    }

    /**
     * Injected at the end of tick, after Create's own valve logic has run for this tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void createPneumatics$onValveTick(CallbackInfo ci) {
        if (level != null && !level.isClientSide) {
            var state = this.getBlockState();
            // Guards against the position briefly holding a different block or a state without
            // ENABLED, which would otherwise make getValue throw.
            if (state.getBlock() instanceof FluidValveBlock && state.hasProperty(FluidValveBlock.ENABLED)) {
                boolean currentOpen = state.getValue(FluidValveBlock.ENABLED);
                // Only transitions reach the network, so a valve that stays open or closed costs
                // one comparison per tick.
                if (currentOpen != createPneumatics$lastOpenState) {
                    createPneumatics$lastOpenState = currentOpen;
                    PneumaticNetworkManager.get().onValveUpdate(level, worldPosition);
                }
            }
        }
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        BlockState state = this.getBlockState();
        // Anything that is not a valve with an ENABLED property counts as closed here.
        boolean isOpen = state.getBlock() instanceof FluidValveBlock && state.hasProperty(FluidValveBlock.ENABLED)
                && state.getValue(FluidValveBlock.ENABLED);

        PipeAirflowData flow = ClientPneumaticManager.get().getAirflowAt(worldPosition);
        List<PneumaticItem> items = ClientPneumaticManager.get().getItemsAt(worldPosition);

        // The tooltip is skipped only when the valve is open and the client has neither airflow
        // nor items for it; a closed valve always shows at least its title and closed status.
        if (flow == null && items.isEmpty() && isOpen) return false;

        // Title
        Component title = Component.translatable("create_pneumatic_express.goggles.valve_title");
        tooltip.add(Component.literal("  ").append(title.copy().withStyle(ChatFormatting.GOLD)));

        // State
        tooltip.add(Component.literal("  ")
            .append(Component.translatable("create_pneumatic_express.goggles.status").withStyle(ChatFormatting.GRAY))
            .append(Component.translatable(isOpen 
                ? "create_pneumatic_express.goggles.valve_open"
                : "create_pneumatic_express.goggles.valve_closed")
                .withStyle(isOpen ? ChatFormatting.GREEN : ChatFormatting.RED)));

        // Mode, direction and speed are shown only while open, even if the client still holds
        // airflow data for a closed valve.
        if (flow != null && isOpen) {
            tooltip.add(Component.literal("  ")
                .append(Component.translatable("create_pneumatic_express.goggles.mode").withStyle(ChatFormatting.GRAY))
                .append(Component.translatable(flow.isOutlet() 
                    ? "create_pneumatic_express.goggles.pressure"
                    : "create_pneumatic_express.goggles.vacuum")
                    .withStyle(flow.isOutlet() ? ChatFormatting.GREEN : ChatFormatting.LIGHT_PURPLE)));

            tooltip.add(Component.literal("  ")
                .append(Component.translatable("create_pneumatic_express.goggles.direction").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(flow.flowDirection().getName().toUpperCase(Locale.ROOT))
                    .withStyle(ChatFormatting.AQUA)));

            tooltip.add(Component.literal("  ")
                .append(Component.translatable("create_pneumatic_express.goggles.flow_speed").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.format(Locale.ROOT, "%.1f ", flow.speed() * 20.0f))
                    .append(Component.translatable("create_pneumatic_express.goggles.blocks_per_sec"))
                    .withStyle(ChatFormatting.WHITE)));
        }

        // The same item count is labelled as inside when open and as waiting when closed.
        if (!items.isEmpty()) {
            tooltip.add(Component.literal("  ")
                .append(Component.translatable(isOpen 
                    ? "create_pneumatic_express.goggles.items_inside"
                    : "create_pneumatic_express.goggles.items_waiting").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(items.size())).withStyle(ChatFormatting.YELLOW)));
        }

        // Returning true reports that at least the title and status lines were added.
        return true;
    }
}
