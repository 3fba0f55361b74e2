/*
 * Keeps, for each dimension, a table of pneumatic networks keyed by pump position and a reverse
 * index from pipe position to network, both loaded lazily from saved data the first time a
 * dimension is touched. Block events (pump, valve, pipe drop, source removal) find networks
 * through these tables and ask them to recompute their topology or drop items. tickServer advances
 * every network once per server tick and prunes those whose pump is gone, or is idle with no items
 * left. The pipe index is derived data, built from the network tables by rebuildPipeIndex and
 * cleared on unload. Save and unload copy in-transit items into the per-dimension saved data
 * before the tables are released.
 */
package com.elrefen.pneumaticexpress.network;

import com.elrefen.pneumaticexpress.network.packet.SyncPipeAirflowPayload;
import com.elrefen.pneumaticexpress.network.packet.SyncPneumaticItemPayload;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * 全局管理气动网络的单例调度器
 *
 * tickServer 每 tick 驱动所有网络推进。
 *
 * 快速索引结构:
 *   - networksByDimension: 每个维度 → (seedPos → PneumaticNetwork)
 *   - pipeIndexByDimension: 每个维度 → (pipePos → PneumaticNetwork)，
 *     O(1) 查找某根管子属于哪个网络
 */
public class PneumaticNetworkManager {

    /**
     * One shared instance for the whole server; every caller reaches the same dimension maps
     * through get().
     */
    private static final PneumaticNetworkManager INSTANCE = new PneumaticNetworkManager();
    public static PneumaticNetworkManager get() { return INSTANCE; }

    /** 所有活跃网络索引: seedPos → PneumaticNetwork */
    private final Map<ResourceKey<Level>, Map<BlockPos, PneumaticNetwork>> networksByDimension = new HashMap<>();

    /** 管道方块快速索引: pipePos → 所属 PneumaticNetwork，用于 O(1) 查找 */
    private final Map<ResourceKey<Level>, Map<BlockPos, PneumaticNetwork>> pipeIndexByDimension = new HashMap<>();

    /** 维度 → 存档数据处理器 (跨存档加载保留) */
    private final Map<ResourceKey<Level>, PneumaticSavedData> savedDataByDimension = new HashMap<>();

    /** 返回该维度已加载的网络表(未加载则返回 null) */
    public Map<BlockPos, PneumaticNetwork> getDimensionNetworksIfPresent(ResourceKey<Level> dimension) {
        // Returns the manager's own map rather than a copy, so PneumaticSavedData.save snapshots
        // the live table directly.
        return networksByDimension.get(dimension);
    }

    /**
     * 确保某维度的网络数据从磁盘加载完毕
     *
     * 维度已加载时直接返回；否则从 PneumaticSavedData 取出此前存盘的网络
     * 和传输中物品列表，重建内存中的 PneumaticNetwork 对象。
     */
    public void ensureLoaded(ServerLevel level) {
        ResourceKey<Level> dim = level.dimension();
        // A saved-data entry marks a dimension as loaded, so the disk read happens once per
        // dimension until onLevelUnload removes that entry; a network map can exist without it,
        // for example one created for a client level by getOrCreateNetwork.
        if (savedDataByDimension.containsKey(dim)) return;

        // computeIfAbsent returns the data already registered under DATA_NAME for this level, or
        // builds it through the factory, loading from disk or starting empty.
        PneumaticSavedData savedData = level.getDataStorage().computeIfAbsent(
                PneumaticSavedData.factory(), PneumaticSavedData.DATA_NAME);
        // Binding lets save() pull a fresh snapshot of this dimension's live networks from the
        // manager when the game writes the data.
        savedData.bindDimension(dim);
        savedDataByDimension.put(dim, savedData);

        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.computeIfAbsent(dim, k -> new HashMap<>());
        for (var entry : savedData.getPersistedNetworks().entrySet()) {
            // Each persisted pump position gets a network, reusing one already in the table, and
            // its saved items are put back into it.
            PneumaticNetwork network = dimNetworks.computeIfAbsent(entry.getKey(), PneumaticNetwork::new);
            network.restoreItems(entry.getValue());
        }
    }

    public void markDirty(net.minecraft.world.level.Level level) {
        // Client levels are ignored; ensureLoaded runs first so a dimension touched for the first
        // time still has a SavedData to flag.
        if (level instanceof ServerLevel sl) {
            ensureLoaded(sl);
            PneumaticSavedData savedData = savedDataByDimension.get(sl.dimension());
            if (savedData != null) savedData.setDirty();
        }
    }

    // ─── 存档保存 ───────────────────────────────────────

    /**
     * 存盘时将内存中的网络状态同步到 SavedData
     *
     * 快照前后均为空时不标记 dirty，避免不必要的 IO。
     */
    public void onLevelSave(ServerLevel level) {
        ensureLoaded(level);
        ResourceKey<Level> dim = level.dimension();
        PneumaticSavedData savedData = savedDataByDimension.get(dim);
        if (savedData == null) return;

        // Whether anything was stored is captured before updateSnapshot replaces the map. Example:
        // the last save held items that have all since been delivered, so the new snapshot is
        // empty, yet the data is still marked dirty and the empty state overwrites the old one on
        // disk; if both states are empty, nothing is written.
        boolean hadPersisted = !savedData.getPersistedNetworks().isEmpty();
        Map<BlockPos, PneumaticNetwork> live = networksByDimension.get(dim);
        if (live != null) savedData.updateSnapshot(live);

        boolean hasCurrent = !savedData.getPersistedNetworks().isEmpty();
        if (hadPersisted || hasCurrent) savedData.setDirty();
    }

    /** 维度卸载时额外清理全部运行时索引以释放内存 */
    public void onLevelUnload(ServerLevel level) {
        // Saving first snapshots in-transit items while the live table still exists; dropping the
        // saved-data entry makes the next access reload from storage.
        onLevelSave(level);
        ResourceKey<Level> dim = level.dimension();
        networksByDimension.remove(dim);
        pipeIndexByDimension.remove(dim);
        savedDataByDimension.remove(dim);
    }

    // ─── 网络创建 ───────────────────────────────────────

    /**
     * 获取或创建指定 seed(泵) 对应的网络
     *
     * 如果 Level 是 ServerLevel，先调用 ensureLoaded 加载数据。
     */
    public PneumaticNetwork getOrCreateNetwork(Level level, BlockPos sourcePos) {
        if (level instanceof ServerLevel sl) ensureLoaded(sl);
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.computeIfAbsent(level.dimension(), k -> new HashMap<>());
        // Keyed by pump position, so repeated calls for the same pump return the same network
        // object.
        return dimNetworks.computeIfAbsent(sourcePos, PneumaticNetwork::new);
    }

    /** 通过管道索引 O(1) 查找包含指定坐标管子的网络(未找到返回 null) */
    public PneumaticNetwork findNetworkForPipe(ServerLevel level, BlockPos pos) {
        ensureLoaded(level);
        Map<BlockPos, PneumaticNetwork> pipeIndex = pipeIndexByDimension.get(level.dimension());
        if (pipeIndex != null) {
            // Null when this dimension's index has not been built yet, or when no network lists
            // the position.
            return pipeIndex.get(pos);
        }
        return null;
    }

    /**
     * 重建管子反向索引
     *
     * 确保 findNetworkForPipe 能命中网络表的最新状态。
     */
    public void rebuildPipeIndex(net.minecraft.world.level.Level level) {
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
        // A fresh map is filled and then swapped in whole. If two networks list the same pipe, the
        // one iterated later overwrites the earlier one, in HashMap order.
        Map<BlockPos, PneumaticNetwork> newIndex = new HashMap<>();
        if (dimNetworks != null) {
            for (PneumaticNetwork network : dimNetworks.values()) {
                for (BlockPos pipePos : network.getPipeBlocks()) {
                    newIndex.put(pipePos, network);
                }
            }
        }
        // An empty index is stored even when the dimension has no networks.
        pipeIndexByDimension.put(level.dimension(), newIndex);
    }

    /**
     * 泵方块实体状态变更时触发网络重建
     *
     * 内部委托给 network.updatePumpNetwork 重新计算拓扑。
     */
    public void onPumpUpdate(Level level, PumpBlockEntity pump) {
        if (level.isClientSide) return;
        BlockPos pos = pump.getBlockPos();
        // Creates the network entry if this pump is new, then recomputes its pipes from the pump's
        // current state.
        PneumaticNetwork network = getOrCreateNetwork(level, pos);
        network.updatePumpNetwork(level, pump);
    }

    /**
     * 气动阀状态变更时，触发与其相关联的网络重建
     *
     * 阀门打开/关闭会影响网络拓扑。
     * 阀门可能同时是两个网络的边界，因此收集上下游可能受影响的网络后批量更新。
     */
    public void onValveUpdate(Level level, BlockPos valvePos) {
        if (level.isClientSide) return;
        if (level instanceof ServerLevel sl) ensureLoaded(sl);
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
        if (dimNetworks == null || dimNetworks.isEmpty()) return;

        // The set removes duplicates, so a network reached through several of the positions below
        // is recomputed only once.
        java.util.Set<PneumaticNetwork> networksToUpdate = new java.util.HashSet<>();
        // 阀门位置与其邻居可能命中管道索引。
        if (level instanceof ServerLevel sl) {
            PneumaticNetwork directNet = findNetworkForPipe(sl, valvePos);
            if (directNet != null) networksToUpdate.add(directNet);

            // All six neighbours are checked because a valve may sit outside every pipe set while
            // still bordering pipes of the networks on each side.
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = valvePos.relative(dir);
                PneumaticNetwork neighborNet = findNetworkForPipe(sl, neighbor);
                if (neighborNet != null) {
                    networksToUpdate.add(neighborNet);
                }
            }
        }
        // 回退：扫描各网络的管道集合。
        for (PneumaticNetwork network : dimNetworks.values()) {
            if (network.getPipeBlocks().contains(valvePos)) {
                networksToUpdate.add(network);
            }
        }

        for (PneumaticNetwork network : networksToUpdate) {
            BlockPos pumpPos = network.getSourcePos();
            // Networks whose pump chunk is unloaded, or whose pump block entity is gone, are not
            // recomputed here; tickServer handles those on its own terms.
            if (level.isLoaded(pumpPos) && level.getBlockEntity(pumpPos) instanceof PumpBlockEntity pumpBE) {
                network.updatePumpNetwork(level, pumpBE);
            }
        }
    }

    // ─── 物品丢弃 ───────────────────────────────────────

    /**
     * 丢弃网络中位于指定管道位置的物品
     */
    public void dropItemsAtPipe(ServerLevel level, BlockPos pipePos) {
        ensureLoaded(level);
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
        if (dimNetworks == null || dimNetworks.isEmpty()) return;
        PneumaticNetwork indexed = findNetworkForPipe(level, pipePos);
        // An index hit goes only to the owning network. Without a hit, every network in the
        // dimension is asked to drop items at that position.
        if (indexed != null) {
            indexed.dropItemsAt(level, pipePos);
            return;
        }
        // 回退：若管道索引中缺少该位置
        for (PneumaticNetwork network : dimNetworks.values()) {
            network.dropItemsAt(level, pipePos);
        }
    }

    // ─── 源移除 ───────────────────────────────────────

    /**
     * 泵方块被拆除时调用
     *
     * 从网络表中移除并掉落所有传输中物品，同时清理索引和下发空视觉包。
     */
    public void onSourceRemoved(net.minecraft.world.level.Level level, BlockPos sourcePos) {
        if (level.isClientSide) return;
        if (level instanceof ServerLevel sl) ensureLoaded(sl);
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
        if (dimNetworks != null) {
            // remove returns null for an unknown pump, in which case no items are dropped and no
            // save is flagged.
            PneumaticNetwork removed = dimNetworks.remove(sourcePos);
            if (removed != null && level instanceof ServerLevel sl) {
                removed.dropAllItems(sl);
                markDirty(sl);
            }

            // The index is rebuilt whenever the dimension table exists, even if nothing was
            // removed.
            rebuildPipeIndex(level);

            if (level instanceof ServerLevel sl) {
                // An empty airflow list tells clients tracking the pump's chunk to clear this
                // source's airflow display.
                PacketDistributor.sendToPlayersTrackingChunk(sl, new ChunkPos(sourcePos), new SyncPipeAirflowPayload(sourcePos, java.util.Collections.emptyList()));
            }
        }
    }

    // ─── 区块加载同步 ───────────────────────────────────

    /**
     * 玩家感知一个新的区块加载时(客户端追踪该区块)，将该区块内的网络状态下发
     *
     * 网络的 pump 位置或任意管子位于该区块内则下发气流数据；
     * 当前位置位于该区块内的物品单独下发。
     */
    public void onChunkWatch(ServerPlayer player, ChunkPos chunkPos, ServerLevel level) {
        ensureLoaded(level);
        Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
        if (dimNetworks == null || dimNetworks.isEmpty()) return;

        for (PneumaticNetwork network : dimNetworks.values()) {
            // The pump's own chunk is checked first; the pipe scan stops at the first pipe found
            // inside the chunk.
            boolean touchesChunk = new ChunkPos(network.getSourcePos()).equals(chunkPos);
            if (!touchesChunk) {
                for (BlockPos pipePos : network.getPipeBlocks()) {
                    if (new ChunkPos(pipePos).equals(chunkPos)) {
                        touchesChunk = true;
                        break;
                    }
                }
            }
            if (touchesChunk) {
                List<PipeAirflowData> airflows = network.getAirflowPointsSnapshot();
                // No airflow packet is sent for a network that currently has no airflow points.
                if (!airflows.isEmpty()) {
                    PacketDistributor.sendToPlayer(player, new SyncPipeAirflowPayload(network.getSourcePos(), airflows));
                }
            }
            // Items are filtered by their current position independently of touchesChunk. Example:
            // an item in chunk (3,5) is sent when (3,5) is watched, even if that network's pump is
            // in another chunk.
            for (PneumaticItem item : network.getActiveItems()) {
                if (new ChunkPos(item.getCurrentPos()).equals(chunkPos)) {
                    PacketDistributor.sendToPlayer(player, new SyncPneumaticItemPayload(item));
                }
            }
        }
    }

    // ─── Tick ────────────────────────────────────────────

    /**
     * 每 tick 驱动所有活跃网络推进
     *
     * 分发逻辑:
     *   - 泵未加载 → 跳过(不丢弃物品)
     *   - 泵实体消失(破坏/卸载) → dropAllItems + 从网络表移除
     *   - 泵速度≈0 → onPausedTick，无物品时从网络表移除
     *   - 管道集合为空或源速度过低 → updatePumpNetwork 后 network.tick
     *   - 其余正常运行 → network.tick(推进物品)
     *
     * 结构变更时标记 indexNeedsRebuild，循环结束后统一 rebuildPipeIndex()。
     */
    public void tickServer(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            // After the first call per dimension this returns at once on the containsKey check.
            ensureLoaded(level);
            Map<BlockPos, PneumaticNetwork> dimNetworks = networksByDimension.get(level.dimension());
            if (dimNetworks == null || dimNetworks.isEmpty()) continue;

            // 标记网络表结构是否变化，循环结束后统一决策
            boolean indexNeedsRebuild = false;
            // An explicit iterator lets entries be removed during the loop without a
            // ConcurrentModificationException.
            for (var it = dimNetworks.entrySet().iterator(); it.hasNext(); ) {
                var entry = it.next();
                BlockPos sourcePos = entry.getKey();
                PneumaticNetwork network = entry.getValue();

                // While the pump's chunk is unloaded the network is left untouched, so its items
                // are kept rather than dropped.
                if (!level.isLoaded(sourcePos)) continue;
                net.minecraft.world.level.block.entity.BlockEntity be = level.getBlockEntity(sourcePos);
                // A missing, non-pump or removed block entity ends the network: its items drop
                // into the world, the entry is removed, clients clear its airflow, and the save is
                // flagged.
                if (!(be instanceof PumpBlockEntity pumpBE) || be.isRemoved()) {
                    network.dropAllItems(level);
                    it.remove();
                    indexNeedsRebuild = true;

                    PacketDistributor.sendToPlayersTrackingChunk(level, new ChunkPos(sourcePos),
                            new SyncPipeAirflowPayload(sourcePos, java.util.Collections.emptyList()));

                    markDirty(level);
                    continue;
                }

                // The absolute value makes reverse rotation count as running. Example: a speed of
                // -0.05 gives 0.05, below 0.1, so the network is paused; a speed of -8 gives 8, so
                // it keeps running.
                if (Math.abs(pumpBE.getSpeed()) < 0.1f) {
                    network.onPausedTick(level);
                    // 暂停且无物品的网络移除，释放内存
                    if (!network.hasItems()) {
                        it.remove();
                        indexNeedsRebuild = true;
                    }
                    continue;
                }

                // 管道集合为空或记录的源速度过低时重新计算网络
                if (network.getPipeBlocks().isEmpty() || network.getSourceSpeedMagnitude() < 0.1f) {
                    network.updatePumpNetwork(level, pumpBE);
                }

                // 推进网络一次
                network.tick(level);
            }
            // The index is rebuilt once per level after the loop, not once for each removal.
            if (indexNeedsRebuild) rebuildPipeIndex(level);
        }
    }
}
