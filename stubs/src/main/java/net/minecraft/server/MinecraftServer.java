// Stand-in for the host: net.minecraft.server.MinecraftServer (levels, disk).
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Disk disk;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() { this(new Disk()); }

    /**
     * Builds a level for each saved dimension, adding an empty overworld if one is missing, and
     * posts LevelEvent.Load, all in the constructor; the game creates its levels during server
     * startup instead.
     */
    public MinecraftServer(Disk disk) {
        this.disk = disk;
        disk.dims.computeIfAbsent(Level.OVERWORLD, k -> new Disk.Dim());
        disk.dims.forEach((key, dim) -> levels.put(key, new ServerLevel(this, key, dim)));
        levels.values().forEach(level -> NeoForge.EVENT_BUS.post(new LevelEvent.Load(level)));
    }

    public Disk getDisk() { return disk; }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    /**
     * Only ticks the levels between the two tick events, with none of the game's autosave or
     * player-list work.
     */
    public void tickServer(BooleanSupplier hasTimeLeft) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        levels.values().forEach(level -> level.tick(hasTimeLeft));
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public void saveAll() { levels.values().forEach(ServerLevel::save); }

    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        saveAll();
        levels.values().forEach(level -> NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level)));
    }

    // Stand-in world folder.
    public static final class Disk {
        public final Map<ResourceKey<Level>, Dim> dims = new LinkedHashMap<>();

        public static final class Dim {
            public final Map<BlockPos, BlockState> blocks = new HashMap<>();
            public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
            public final Map<String, CompoundTag> savedData = new HashMap<>();
        }
    }
}
