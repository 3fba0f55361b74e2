/*
 * Adds a goggles overlay to Create's straight (glass) pipe block entity, showing airflow the
 * client has cached for this position. The airflow record from ClientPneumaticManager decides
 * whether the overlay appears at all, and the cached item list at the same position only adds an
 * optional count line. Unlike the regular pipe overlay, the title here is a single fixed key for
 * every block using this entity.
 */
package com.elrefen.pneumaticexpress.mixin;

import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.network.PipeAirflowData;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.fluids.pipes.StraightPipeBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Hooks into Create's StraightPipeBlockEntity to display Pneumatic Express
 * airflow data (mode, direction, speed) on the goggles overlay.
 */
@SuppressWarnings("UnstableApiUsage")
@Mixin(value = StraightPipeBlockEntity.class, remap = false)
public abstract class StraightPipeBlockEntityMixin extends SmartBlockEntity implements IHaveGoggleInformation {

    public StraightPipeBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pState) {
        super(pType, pPos, pState);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // Without an airflow record the method adds nothing and returns false, even if items are
        // cached here.
        PipeAirflowData flow = ClientPneumaticManager.get().getAirflowAt(worldPosition);
        if (flow == null) return false;

        tooltip.add(Component.literal("  ")
            .append(Component.translatable("create_pneumatic_express.goggles.glass_pipe_title").withStyle(ChatFormatting.GOLD)));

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

        List<PneumaticItem> items = ClientPneumaticManager.get().getItemsAt(worldPosition);
        // The count line is added only when at least one item is cached for this position.
        if (!items.isEmpty()) {
            tooltip.add(Component.literal("  ")
                .append(Component.translatable("create_pneumatic_express.goggles.items_inside").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(items.size())).withStyle(ChatFormatting.YELLOW)));
        }

        return true;
    }
}
