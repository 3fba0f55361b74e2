// Stand-in for the host: net.minecraft.client.color.block.BlockColors (block tints).
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    private final Map<Block, BlockColor> blockColors = new HashMap<>();
    public void register(BlockColor color, Block... blocks) { for (Block block : blocks) blockColors.put(block, color); }

    public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
        return blockColors.getOrDefault(state.getBlock(), (s, l, p, i) -> -1).getColor(state, level, pos, tintIndex);
    }
}
