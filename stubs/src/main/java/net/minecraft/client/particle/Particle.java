// Stand-in for the host: a client particle (net.minecraft.client.particle.Particle); 1.21.1 motion, gravity, friction and age.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected double xo, yo, zo, x, y, z, xd, yd, zd;
    protected boolean onGround, removed, hasPhysics = true;
    protected final RandomSource random = RandomSource.create();
    protected int age, lifetime;
    protected float gravity, alpha = 1, friction = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = xo = x;
        this.y = yo = y;
        this.z = zo = z;
        lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    /** Stand-in collision: with physics a particle stops short of a non-air block. */
    public void move(double dx, double dy, double dz) {
        if (hasPhysics && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir()) {
            onGround = dy < 0;
            xd = yd = zd = 0;
            return;
        }
        x += dx;
        y += dy;
        z += dz;
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public abstract ParticleRenderType getRenderType();

    @Override
    public String toString() {
        return String.format("%s at %.2f,%.2f,%.2f moving %.3f,%.3f,%.3f age %d/%d", getClass().getSimpleName(), x, y, z, xd, yd, zd, age, lifetime);
    }
}
