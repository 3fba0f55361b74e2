// Stand-in for the host: net.minecraft.world.entity.LivingEntity (base of players).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(Level level, float width, float height) { super(level, width, height); }
}
