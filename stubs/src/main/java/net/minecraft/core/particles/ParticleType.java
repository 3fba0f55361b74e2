// Stand-in for the host: net.minecraft.core.particles.ParticleType (a registered particle type).
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    protected ParticleType(boolean overrideLimiter) {}
}
