package com.elrefen.pneumaticexpress.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A short puff of air blown out of an outlet (or along an inner pipe when debug particles are on).
 * It keeps the velocity it was spawned with: no gravity, no collision, no friction.
 */
public class PipeAirFlowParticle extends TextureSheetParticle {
    private final SpriteSet sprites;

    protected PipeAirFlowParticle(ClientLevel level, double x, double y, double z,
                                  double xd, double yd, double zd, SpriteSet sprites) {
        // The 4-argument constructor is used so the given velocity is not randomised.
        super(level, x, y, z);
        this.sprites = sprites;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        this.hasPhysics = false;
        this.gravity = 0.0f;
        this.friction = 1.0f;
        // 6 to 8 ticks: at the outlet speeds (0.08..0.16 per tick) a puff travels about one block.
        this.lifetime = 6 + random.nextInt(3);
        this.quadSize *= 0.75f;
        this.alpha = 0.8f;
        setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        setSpriteFromAge(sprites);
        // Fades out over its life.
        alpha = 0.8f * (1.0f - (float) age / lifetime);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new PipeAirFlowParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
