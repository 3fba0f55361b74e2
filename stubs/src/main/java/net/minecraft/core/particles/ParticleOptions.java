// Stand-in for the host: what a particle is made from (net.minecraft.core.particles.ParticleOptions); names its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
