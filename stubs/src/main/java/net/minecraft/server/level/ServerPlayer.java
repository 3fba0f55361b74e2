// Stand-in for the host: net.minecraft.server.level.ServerPlayer (watched chunks).
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

public class ServerPlayer extends Player {
    public final Set<ChunkPos> watchedChunks = new HashSet<>();

    /**
     * Ignores the server argument, unlike the real constructor.
     */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
