// Stand-in for the host: Ponder's particle emitter (net.createmod.ponder.api.ParticleEmitter); makes particles in the scene level at a point.
package net.createmod.ponder.api;

import net.createmod.ponder.api.level.PonderLevel;

@FunctionalInterface
public interface ParticleEmitter {
    void create(PonderLevel world, double x, double y, double z);
}
