// Stand-in for the host: net.minecraft.world.entity.Entity (position, motion).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private boolean removed;
    protected boolean onGround;
    protected final float width, height;

    protected Entity(Level level, float width, float height) { this.level = level; this.width = width; this.height = height; }

    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public AABB getBoundingBox() { return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2); }

    public void tick() {}
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }

    // Axis by axis; an axis ending in a non-air block stops (landing on top when falling).
    protected void move(Vec3 d) {
        double x = getX() + d.x, y = getY(), z = getZ() + d.z, dx = d.x, dy = 0, dz = d.z;
        if (blocked(x, y, getZ())) { x = getX(); dx = 0; }
        if (blocked(x, y, z)) { z = getZ(); dz = 0; }
        onGround = blocked(x, y + d.y, z) && d.y < 0;
        if (onGround) y = Math.floor(y + d.y) + 1;
        else if (!blocked(x, y + d.y, z)) { y += d.y; dy = d.y; }
        position = new Vec3(x, y, z);
        deltaMovement = new Vec3(dx, dy, dz);
    }

    /**
     * Collision tests only the one block holding the given point and ignores the entity's box,
     * while the game collides the whole bounding box with block shapes.
     */
    private boolean blocked(double x, double y, double z) { return !level.getBlockState(BlockPos.containing(x, y, z)).isAir(); }
}
