// Stand-in for the host: net.createmod.ponder.api.ParticleEmitter (scene particles).
package net.createmod.ponder.api;

import net.createmod.ponder.api.level.PonderLevel;

public interface ParticleEmitter {
    void create(PonderLevel world, double x, double y, double z);
}
