// Stand-in for the host: vanilla particle types (net.minecraft.core.particles.ParticleTypes); registered under minecraft ids on class load.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = register("cloud", false);
    public static final SimpleParticleType POOF = register("poof", true);

    private ParticleTypes() {}

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
    }
}
