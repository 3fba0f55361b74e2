/*
 * Ties Create's fluid pipe block to the pneumatic network so that items travelling in a pipe are
 * dropped when the pipe is removed. Placement is hooked too, but that hook does nothing.
 */
package com.elrefen.pneumaticexpress.mixin;

import com.elrefen.pneumaticexpress.network.PneumaticNetwork;
import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("UnstableApiUsage")
@Mixin(value = FluidPipeBlock.class, remap = false)
public class FluidPipeBlockMixin {

    /**
     * Runs at the start of onRemove, before Create's own removal logic, while the network still
     * knows about items at this position.
     */
    @Inject(method = "onRemove", at = @At("HEAD"))
    private void createPneumatics$onRemove(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving, CallbackInfo ci) {
        // Only the server holds the network state, so client-side removals and non-server levels
        // are ignored.
        if (!world.isClientSide && world instanceof ServerLevel serverLevel) {
            // A change that keeps the same block, such as a state update, is not a removal and
            // leaves items in place.
            if (state.getBlock() != newState.getBlock()) {
                // Replacing the pipe with another block state the network treats as a pipe also
                // keeps the items; only a change to a non-pipe state drops them.
                if (!PneumaticNetwork.isPipeBlockState(newState)) {
                    // Only drop items if the pipe is actually being destroyed, not just changed
                    PneumaticNetworkManager.get().dropItemsAtPipe(serverLevel, pos);
                }
            }
        }
    }

    @Inject(method = "onPlace", at = @At("HEAD"))
    private void createPneumatics$onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean isMoving, CallbackInfo ci) {
        // No action needed on placement
    }
}
