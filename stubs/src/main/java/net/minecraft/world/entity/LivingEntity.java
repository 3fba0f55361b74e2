// Stand-in for the host: an entity with a body (net.minecraft.world.entity.LivingEntity); the base of players, named by item model look-ups.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** Stand-in constructor: level and box size; no attributes, health or equipment. */
    protected LivingEntity(Level level, float width, float height) { super(level, width, height); }
}
