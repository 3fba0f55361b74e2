/*
 * Keeps the pneumatic network informed about Create pumps on the server. Every speed change
 * reports the pump at once, and a running pump is also reported again on a fixed countdown so the
 * network hears from it while its speed stays unchanged.
 */
package com.elrefen.pneumaticexpress.mixin;

import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings("UnstableApiUsage")
@Mixin(value = PumpBlockEntity.class, remap = false)
public abstract class PumpBlockEntityMixin extends KineticBlockEntity {

    public PumpBlockEntityMixin(BlockEntityType<?> pType, BlockPos pPos, BlockState pState) {
        super(pType, pPos, pState);
    }

    /**
     * Runs after Create has handled the new speed, and fires on every change, including a stop to
     * zero, so the network also hears when a pump shuts off.
     */
    @Inject(method = "onSpeedChanged", at = @At("TAIL"))
    private void createPneumatics$onPumpSpeedChanged(float prevSpeed, CallbackInfo ci) {
        if (level != null && !level.isClientSide) {
            // The double cast is the usual mixin way to reach the target class, since at runtime
            // this code is part of PumpBlockEntity itself.
            PneumaticNetworkManager.get().onPumpUpdate(level, (PumpBlockEntity)(Object)this);
        }
    }

    /**
     * Per-pump countdown; it starts at 0, so the first server tick after load already reaches the
     * reporting check.
     */
    private int createPneumatics$pumpCooldown = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void createPneumatics$onPumpTick(CallbackInfo ci) {
        if (level != null && !level.isClientSide) {
            // The test uses the value before decrementing, so after a reset to 40 the next report
            // comes 41 ticks later, for example at ticks 1, 42, 83.
            if (createPneumatics$pumpCooldown-- <= 0) {
                createPneumatics$pumpCooldown = 40;
                // Math.abs covers both rotation directions; a pump at or below 0.1 in magnitude
                // only restarts the countdown and is not reported.
                if (Math.abs(this.getSpeed()) > 0.1f) {
                    PneumaticNetworkManager.get().onPumpUpdate(level, (PumpBlockEntity)(Object)this);
                }
            }
        }
    }
}
