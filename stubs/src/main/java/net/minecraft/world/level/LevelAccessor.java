// Stand-in for the host: a readable and writable level (net.minecraft.world.level.LevelAccessor); what updateShape and level events receive.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends BlockAndTintGetter {
    boolean isClientSide();
    RegistryAccess registryAccess();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
