// Stand-in for the host: a connected player (net.minecraft.server.level.ServerPlayer); records which chunks it watches for packet sending.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** Stand-in: chunks this player's client tracks; PacketDistributor sends chunk-tracked payloads only to these. */
    public final Set<ChunkPos> watchedChunks = new HashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
}
