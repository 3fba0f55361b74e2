/*
 * Declares the mod's particle types through a deferred register. Two simple particles, one for air
 * flowing along pipes and one for suction, are queued by name. register must attach the deferred
 * register to the mod event bus so the types are created during registry setup, and the holders
 * resolve only after that.
 */
package com.elrefen.pneumaticexpress.particle;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(
            Registries.PARTICLE_TYPE,
            CreatePneumaticExpress.MOD_ID
    );

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> PIPE_AIR_FLOW =
            PARTICLE_TYPES.register("pipe_air_flow", () -> new SimpleParticleType(true));

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> PIPE_AIR_SUCTION =
            PARTICLE_TYPES.register("pipe_air_suction", () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
