// Stand-in for the host: a server-side level (net.minecraft.server.level.ServerLevel); ticks block entities and entities, holds players and saved data.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final MinecraftServer.Disk.Dim disk;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Stand-in constructor: loads blocks and block entities from the server's disk for this dimension. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, MinecraftServer.Disk.Dim disk) {
        super(dimension, false);
        this.server = server;
        this.disk = disk;
        this.dataStorage = new DimensionDataStorage(disk.savedData, server.registryAccess());
        this.gameTime = disk.gameTime;
        blocks.putAll(disk.blocks);
        for (BlockEntity be : disk.blockEntities.values()) setBlockEntity(be);
    }

    @Override public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    /** The live player list. */
    public List<ServerPlayer> players() { return players; }

    public void addNewPlayer(ServerPlayer player) { players.add(player); addFreshEntity(player); }

    /** One game tick: block entity tickers (Create's smart block entities), then entities. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved() || be.getLevel() != this) continue;
            BlockState state = be.getBlockState();
            if (!be.getType().isValid(state)) continue;
            BlockEntityTicker ticker = state.getTicker(this, (BlockEntityType) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }

    /** Posts LevelEvent.Save, then writes dirty saved data, the blocks and the block entities to the disk. */
    public void save() {
        NeoForge.EVENT_BUS.post(new LevelEvent.Save(this));
        dataStorage.save();
        disk.blocks.clear();
        disk.blocks.putAll(blocks);
        disk.blockEntities.clear();
        blockEntities.forEach((pos, be) -> { if (!be.isRemoved()) disk.blockEntities.put(pos, be); });
        disk.gameTime = gameTime;
    }

    @Override public String toString() { return "ServerLevel[" + dimension().location() + "]"; }
}
