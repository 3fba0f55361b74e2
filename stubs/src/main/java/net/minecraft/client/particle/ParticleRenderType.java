// Stand-in for the host: particle sheet (net.minecraft.client.particle.ParticleRenderType); named sheets, no GL state.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_OPAQUE = () -> "PARTICLE_SHEET_OPAQUE";
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = () -> "PARTICLE_SHEET_TRANSLUCENT";

    /** Stand-in: the sheet's name instead of its GL setup. */
    String name();
}
