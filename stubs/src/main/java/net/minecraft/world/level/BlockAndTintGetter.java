// Stand-in for the host: block reads for rendering and tinting (net.minecraft.world.level.BlockAndTintGetter); same reads as BlockGetter here.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
