// Stand-in for the host: net.minecraft.world.level.BlockAndTintGetter (render reads).
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
