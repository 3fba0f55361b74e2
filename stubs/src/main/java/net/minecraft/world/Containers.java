// Stand-in for the host: net.minecraft.world.Containers (drops stacks).
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        var r = level.random;
        double px = Math.floor(x) + 0.125 + r.nextDouble() * 0.75, py = Math.floor(y) + r.nextDouble() * 0.75, pz = Math.floor(z) + 0.125 + r.nextDouble() * 0.75;
        while (!stack.isEmpty()) {
            // Motion here is uniform ±0.05 sideways and a fixed 0.2 upward, while the game
            // randomises all three axes.
            ItemEntity e = new ItemEntity(level, px, py, pz, stack.split(r.nextInt(21) + 10), (r.nextDouble() - 0.5) * 0.1, 0.2, (r.nextDouble() - 0.5) * 0.1);
            e.setDefaultPickUpDelay();
            level.addFreshEntity(e);
        }
    }
}
