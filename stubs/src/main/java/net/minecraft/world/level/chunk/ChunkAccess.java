// Stand-in for the host: net.minecraft.world.level.chunk.ChunkAccess (chunk position).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class ChunkAccess {
    protected final ChunkPos chunkPos;

    public ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }

    public ChunkPos getPos() { return chunkPos; }
}
