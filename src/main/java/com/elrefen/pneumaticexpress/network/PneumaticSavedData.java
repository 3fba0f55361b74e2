/*
 * Persists each network's in-transit items as NBT in the level's data storage, keyed by pump
 * position stored as a packed long. load turns the tag into a map from source position to item
 * list, skipping empty stacks and networks left with no items; the manager reads that map in
 * ensureLoaded to restore live networks. save first refreshes the map from the manager's live
 * table for the bound dimension, then writes only non-empty stacks and leaves out networks that
 * end up with none.
 */
package com.elrefen.pneumaticexpress.network;

import com.elrefen.pneumaticexpress.transport.PneumaticItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 气动网络数据持久化处理器
 *
 * 每次存档保存时，将所有活跃网络表及其传输中物品快照写入此 SavedData。
 * 下次加载存档时，{@link PneumaticNetworkManager#ensureLoaded} 从这里取回数据
 * 恢复运行时网络。
 *
 * 存储结构:
 * <pre>
 * {
 *   "Networks": [
 *     { "SourcePos": long(泵位置),
 *       "Items": [ PneumaticItem.serializeNBT() 的结果, ... ]
 *     }
 *   ]
 * }
 * </pre>
 *
 * <b>同步机制:</b> getPersistedNetworks() 返回内部持有的持久化数据。
 * 存档保存时 updateSnapshot() 会从实时网络表重新拍摄快照。
 * 此外 {@link PneumaticNetworkManager#onLevelSave} 也会在存盘前
 * 主动调用 updateSnapshot 确保最新数据被写入。
 *
 * 注意: PneumaticItem.deserializeNBT() 返回的 ItemStack 可能为空。
 * 恢复回网络前过滤空栈，避免后续处理中出现空物品状态。
 */
public class PneumaticSavedData extends SavedData {

    /**
     * Identifier of this data in the level's data storage; data saved under a different identifier
     * is not found by computeIfAbsent.
     */
    public static final String DATA_NAME = "create_pneumatic_express_networks";
    private static final String TAG_NETWORKS = "Networks";
    private static final String TAG_SOURCE_POS = "SourcePos";
    private static final String TAG_ITEMS = "Items";

    /**
     * Holds only networks that have at least one item. getPersistedNetworks returns this map
     * itself, so the manager reads and checks it directly.
     */
    private final Map<BlockPos, List<PneumaticItem>> persistedNetworks = new HashMap<>();
    /**
     * Null until bindDimension runs; while it is null, save writes the map as it stands without
     * refreshing it from the live networks.
     */
    private ResourceKey<Level> boundDimension;

    public static SavedData.Factory<PneumaticSavedData> factory() {
        return new SavedData.Factory<>(PneumaticSavedData::new, PneumaticSavedData::load);
    }

    public static PneumaticSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        PneumaticSavedData data = new PneumaticSavedData();
        // A list stored with any element type other than compound reads back empty.
        ListTag networkList = tag.getList(TAG_NETWORKS, Tag.TAG_COMPOUND);
        for (int i = 0; i < networkList.size(); i++) {
            CompoundTag netTag = networkList.getCompound(i);
            BlockPos sourcePos = BlockPos.of(netTag.getLong(TAG_SOURCE_POS));
            ListTag itemList = netTag.getList(TAG_ITEMS, Tag.TAG_COMPOUND);
            List<PneumaticItem> items = new ArrayList<>(itemList.size());
            for (int j = 0; j < itemList.size(); j++) {
                // The registry lookup is passed through so stored item ids can be resolved back
                // into stacks.
                PneumaticItem item = PneumaticItem.deserializeNBT(itemList.getCompound(j), registries);
                // 跳过恢复后为空的物品
                if (!item.getItemStack().isEmpty()) {
                    items.add(item);
                }
            }
            // A network whose items were all filtered out is not recorded, so ensureLoaded creates
            // no network for it.
            if (!items.isEmpty()) {
                data.persistedNetworks.put(sourcePos, items);
            }
        }
        return data;
    }

    public void bindDimension(ResourceKey<Level> dimension) { this.boundDimension = dimension; }
    public Map<BlockPos, List<PneumaticItem>> getPersistedNetworks() { return persistedNetworks; }

    public void updateSnapshot(Map<BlockPos, PneumaticNetwork> liveNetworks) {
        // Clearing first drops networks that were removed or emptied since the last snapshot;
        // networks with zero items are also left out.
        persistedNetworks.clear();
        for (var entry : liveNetworks.entrySet()) {
            List<PneumaticItem> items = entry.getValue().snapshotAllItems();
            if (!items.isEmpty()) {
                persistedNetworks.put(entry.getKey(), items);
            }
        }
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        if (boundDimension != null) {
            // A null result means the manager holds no table for this dimension, for example after
            // unload, and the last snapshot is written unchanged.
            Map<BlockPos, PneumaticNetwork> live = PneumaticNetworkManager.get().getDimensionNetworksIfPresent(boundDimension);
            if (live != null) {
                updateSnapshot(live);
            }
        }

        ListTag networkList = new ListTag();
        for (var entry : persistedNetworks.entrySet()) {
            List<PneumaticItem> items = entry.getValue();
            if (items.isEmpty()) continue;
            ListTag itemList = new ListTag();
            for (PneumaticItem item : items) {
                // 跳过空物品以避免存储无效 ItemStack
                if (!item.getItemStack().isEmpty()) {
                    itemList.add(item.serializeNBT(registries));
                }
            }
            // Example: a network whose three items all have empty stacks produces an empty item
            // list and is left out of the save.
            if (itemList.isEmpty()) continue; // 物品在序列化时全空
            CompoundTag netTag = new CompoundTag();
            netTag.putLong(TAG_SOURCE_POS, entry.getKey().asLong());
            netTag.put(TAG_ITEMS, itemList);
            networkList.add(netTag);
        }
        // The Networks list is always written, even when empty, so a save with no items replaces
        // the previous contents.
        tag.put(TAG_NETWORKS, networkList);
        return tag;
    }
}
