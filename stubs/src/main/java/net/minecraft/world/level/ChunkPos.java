// Stand-in for the host: net.minecraft.world.level.ChunkPos (a 16x16 chunk column; what players watch).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    public ChunkPos(BlockPos pos) { this(pos.getX() >> 4, pos.getZ() >> 4); }
}
