// Stand-in for the host: a chunk (net.minecraft.world.level.chunk.ChunkAccess); only its position, for chunk events.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class ChunkAccess {
    protected final ChunkPos chunkPos;

    /** Stand-in constructor: blocks live in the level's map, so a chunk is just its position. */
    public ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }

    public ChunkPos getPos() { return chunkPos; }
}
