// Stand-in for the host: net.minecraft.world.level.LevelAccessor (level access).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockAndTintGetter {
    boolean isClientSide();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
