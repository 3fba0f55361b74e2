// Stand-in for the host: net.minecraft.core.particles.ParticleTypes (vanilla types, registered on class load).
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /**
     * Only two of the host's vanilla particle types exist here.
     */
    public static final SimpleParticleType CLOUD = register("cloud", false), POOF = register("poof", true);

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(overrideLimiter));
    }
}
