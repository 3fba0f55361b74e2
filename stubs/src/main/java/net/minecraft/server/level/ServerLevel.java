// Stand-in for the host: net.minecraft.server.level.ServerLevel (ticks, players, data).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer.Disk.Dim disk;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, MinecraftServer.Disk.Dim disk) {
        super(dimension, false);
        this.disk = disk;
        this.dataStorage = new DimensionDataStorage(disk.savedData, registryAccess());
        blocks.putAll(disk.blocks);
        disk.blockEntities.values().forEach(this::setBlockEntity);
    }

    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public List<ServerPlayer> players() { return players; }
    public void addNewPlayer(ServerPlayer player) { players.add(player); addFreshEntity(player); }

    /**
     * Ticks only block entities, then entities, and drops removed entities; the real level also
     * runs time, weather, chunk and scheduled-tick work.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick(BooleanSupplier hasTimeLeft) {
        for (var be : new ArrayList<>(blockEntities.values())) {
            var state = be.getBlockState();
            if (be.isRemoved() || be.getLevel() != this || !be.getType().isValid(state)) continue;
            var ticker = state.getTicker(this, (BlockEntityType) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    public void save() {
        NeoForge.EVENT_BUS.post(new LevelEvent.Save(this));
        dataStorage.save();
        disk.blocks.clear();
        disk.blocks.putAll(blocks);
        disk.blockEntities.clear();
        disk.blockEntities.putAll(blockEntities);
    }
}
