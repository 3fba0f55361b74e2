// Stand-in for the host: net.minecraft.client.particle.ParticleRenderType (particle sheet).
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {};
}
