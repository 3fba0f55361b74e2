// Stand-in for the host: net.minecraft.client.particle.Particle (motion, gravity, friction, age).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x, y, z, xd, yd, zd;
    protected boolean removed, hasPhysics = true;
    protected final RandomSource random = RandomSource.create();
    protected int age, lifetime;
    protected float gravity, alpha = 1, friction = 0.98F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        this.x = x; this.y = y; this.z = z;
        lifetime = (int) (4.0F / (random.nextFloat() * 0.9F + 0.1F));
    }

    public void tick() {
        if (age++ >= lifetime) { remove(); return; }
        yd -= 0.04 * gravity;
        move(xd, yd, zd);
        xd *= friction; yd *= friction; zd *= friction;
    }

    public void move(double dx, double dy, double dz) {
        // Any non-air block at the target stops all motion, unlike the game's per-axis collision
        // against block shapes.
        if (hasPhysics && !level.getBlockState(BlockPos.containing(x + dx, y + dy, z + dz)).isAir()) xd = yd = zd = 0;
        else { x += dx; y += dy; z += dz; }
    }

    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public abstract ParticleRenderType getRenderType();

    @Override public String toString() {
        return String.format("%s at %.2f,%.2f,%.2f moving %.3f,%.3f,%.3f age %d/%d", getClass().getSimpleName(), x, y, z, xd, yd, zd, age, lifetime);
    }
}
