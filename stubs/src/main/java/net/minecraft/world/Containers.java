// Stand-in for the host: drop helpers (net.minecraft.world.Containers); spill stacks into the level as item entities.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Containers {
    /** Splits the stack into entities of 10 to 30 items near the point, each with a small random push; empties the stack. */
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        var r = level.random;
        double px = Math.floor(x) + 0.125 + r.nextDouble() * 0.75, py = Math.floor(y) + r.nextDouble() * 0.75, pz = Math.floor(z) + 0.125 + r.nextDouble() * 0.75;
        while (!stack.isEmpty()) {
            ItemEntity e = new ItemEntity(level, px, py, pz, stack.split(r.nextInt(21) + 10), (r.nextDouble() - 0.5) * 0.1, 0.2, (r.nextDouble() - 0.5) * 0.1);
            e.setDefaultPickUpDelay();
            level.addFreshEntity(e);
        }
    }

    public static void dropContentsOnDestroy(BlockState state, BlockState newState, Level level, BlockPos pos) {
        if (state.is(newState.getBlock()) || !(level.getBlockEntity(pos) instanceof Container c)) return;
        for (int i = 0; i < c.getContainerSize(); i++) dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), c.getItem(i));
    }
}
