/*
 * Adds a goggles overlay to Create's fluid pipe block entity that reports airflow the client holds
 * for this pipe's position. The data comes from ClientPneumaticManager: the airflow record decides
 * whether anything is shown, and the item list only adds a count line. Nothing is computed here;
 * every line reads the client's cached state at worldPosition, so the overlay can be no more
 * current than that cache. The title depends on which pipe block currently occupies the position.
 */
package com.elrefen.pneumaticexpress.mixin;

import com.elrefen.pneumaticexpress.block.TransparentFluidPipeBlock;
import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.network.PipeAirflowData;
import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;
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
 * Hooks into Create's regular FluidPipeBlockEntity to display Pneumatic Express
 * airflow data (mode, direction, speed) on the goggles overlay.
 */
@SuppressWarnings("UnstableApiUsage")
@Mixin(value = FluidPipeBlockEntity.class, remap = false)
public abstract class FluidPipeBlockEntityMixin extends SmartBlockEntity implements IHaveGoggleInformation {

    public FluidPipeBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pState) {
        super(pType, pPos, pState);
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // A null record means the client knows of no airflow here, and then the method returns
        // false without adding any lines, whatever items may be cached.
        PipeAirflowData flow = ClientPneumaticManager.get().getAirflowAt(worldPosition);
        if (flow == null) return false;

        BlockState pipeState = this.getBlockState();
        // The title checks run in order and the first match wins: the three named pipe blocks get
        // their own keys, any other TransparentFluidPipeBlock uses its block name, and every other
        // pipe uses the generic key.
        Component titleComponent;
        if (pipeState.is(ModBlocks.CLEAR_FLUID_PIPE.get())) {
            titleComponent = Component.translatable("create_pneumatic_express.goggles.clear_pipe_title");
        } else if (pipeState.is(ModBlocks.FROSTED_FLUID_PIPE.get())) {
            titleComponent = Component.translatable("create_pneumatic_express.goggles.frosted_pipe_title");
        } else if (pipeState.is(ModBlocks.TRANSPARENT_FLUID_PIPE.get())) {
            titleComponent = Component.translatable("create_pneumatic_express.goggles.transparent_pipe_title");
        } else if (pipeState.getBlock() instanceof TransparentFluidPipeBlock) {
            titleComponent = pipeState.getBlock().getName();
        } else {
            titleComponent = Component.translatable("create_pneumatic_express.goggles.pipe_title");
        }

        // The title is copied before styling so the gold colour is applied to a new component
        // rather than to the one just chosen.
        tooltip.add(Component.literal("  ").append(titleComponent.copy().withStyle(ChatFormatting.GOLD)));

        // Flow mode
        tooltip.add(Component.literal("  ")
            .append(Component.translatable("create_pneumatic_express.goggles.mode").withStyle(ChatFormatting.GRAY))
            .append(Component.translatable(flow.isOutlet() 
                ? "create_pneumatic_express.goggles.pressure"
                : "create_pneumatic_express.goggles.vacuum")
                .withStyle(flow.isOutlet() ? ChatFormatting.GREEN : ChatFormatting.LIGHT_PURPLE)));

        // Direction
        tooltip.add(Component.literal("  ")
            .append(Component.translatable("create_pneumatic_express.goggles.direction").withStyle(ChatFormatting.GRAY))
            .append(Component.literal(flow.flowDirection().getName().toUpperCase(Locale.ROOT))
                .withStyle(ChatFormatting.AQUA)));

        // Speed
        tooltip.add(Component.literal("  ")
            .append(Component.translatable("create_pneumatic_express.goggles.flow_speed").withStyle(ChatFormatting.GRAY))
            .append(Component.literal(String.format(Locale.ROOT, "%.1f ", flow.speed() * 20.0f))
                .append(Component.translatable("create_pneumatic_express.goggles.blocks_per_sec"))
                .withStyle(ChatFormatting.WHITE)));

        // Item count
        List<PneumaticItem> items = ClientPneumaticManager.get().getItemsAt(worldPosition);
        // The item line appears only when the cached list for this position is non-empty;
        // getItemsAt is used without a null check here, so it is expected to return an empty list
        // rather than null.
        if (!items.isEmpty()) {
            tooltip.add(Component.literal("  ")
                .append(Component.translatable("create_pneumatic_express.goggles.items_inside").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(String.valueOf(items.size())).withStyle(ChatFormatting.YELLOW)));
        }

        // Returning true reports that lines were added for this pipe.
        return true;
    }
}
