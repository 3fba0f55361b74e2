package com.elrefen.pneumaticexpress.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * Air drawn toward an inlet nozzle. It moves like a flow particle, with the velocity it was given,
 * but is spawned about 0.6 blocks out at 0.08 per tick, so it reaches the nozzle after roughly 8
 * ticks and dies there. It fades in and shrinks as it goes in.
 */
public class PipeAirSuctionParticle extends PipeAirFlowParticle {
    private final float startSize;

    protected PipeAirSuctionParticle(ClientLevel level, double x, double y, double z,
                                     double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, xd, yd, zd, sprites);
        // 7 or 8 ticks, so it does not fly past the nozzle into the pipe.
        this.lifetime = 7 + random.nextInt(2);
        this.startSize = quadSize;
        this.alpha = 0.3f;
    }

    @Override
    public void tick() {
        super.tick();
        float life = (float) age / lifetime;
        alpha = 0.3f + 0.5f * life;
        quadSize = startSize * (1.0f - 0.6f * life);
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                       double xd, double yd, double zd) {
            return new PipeAirSuctionParticle(level, x, y, z, xd, yd, zd, sprites);
        }
    }
}
