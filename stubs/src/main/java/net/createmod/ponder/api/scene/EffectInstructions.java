// Stand-in for the host: net.createmod.ponder.api.scene.EffectInstructions.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.api.ParticleEmitter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.phys.Vec3;

public interface EffectInstructions {
    void emitParticles(Vec3 location, ParticleEmitter emitter, float amountPerCycle, int cycles);
    <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion);
    void indicateSuccess(BlockPos pos);
}
