// Stand-in for the host: net.minecraft.world.entity.item.ItemEntity (a dropped stack).
package net.minecraft.world.entity.item;

import java.util.Locale;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        super(level, 0.25f, 0.25f);
        setPos(x, y, z); setDeltaMovement(dx, dy, dz);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }
    public void setDefaultPickUpDelay() {} // no pickup here

    /**
     * No merging or age-based despawn happens here; only gravity, movement and ground or air
     * friction run.
     */
    @Override public void tick() {
        if (item.isEmpty()) { discard(); return; }
        move(getDeltaMovement().add(0, -0.04, 0));
        double f = onGround ? 0.98 * 0.6 : 0.98;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x * f, v.y * 0.98, v.z * f);
    }

    @Override public String toString() {
        return String.format(Locale.ROOT, "ItemEntity[%s at %.2f, %.2f, %.2f%s]", item, getX(), getY(), getZ(), isRemoved() ? ", removed" : "");
    }
}
