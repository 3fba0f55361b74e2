/*
 * Client-side singleton that mirrors the pneumatic items and pipe airflows sent by the server.
 * Item updates go into activeItems, keyed by item id, and each change rebuilds itemsByPos, the
 * per-block index read by getItemsAt. Airflow updates are stored per source position, and each one
 * rebuilds a flat list and a per-pipe index read by getAirflowAt. clientTick advances item
 * progress locally between server updates and spawns airflow particles from the flat list. clear
 * drops all of this state.
 */
package com.elrefen.pneumaticexpress.client;

import com.elrefen.pneumaticexpress.config.ModConfig;
import com.elrefen.pneumaticexpress.network.PipeAirflowData;
import com.elrefen.pneumaticexpress.particle.ModParticles;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public class ClientPneumaticManager {
    private static final ClientPneumaticManager INSTANCE = new ClientPneumaticManager();

    /**
     * Main store; the first PneumaticItem received for an id is kept and updated in place
     * afterwards.
     */
    private final Map<UUID, PneumaticItem> activeItems = new ConcurrentHashMap<>();
    /**
     * Derived from activeItems by rebuildPosIndex; it is replaced wholesale, never edited entry by
     * entry.
     */
    private final Map<BlockPos, List<PneumaticItem>> itemsByPos = new ConcurrentHashMap<>();
    /**
     * Holds the last list synced for each source; an empty sync removes the source's entry.
     */
    private final Map<BlockPos, List<PipeAirflowData>> airflowsBySource = new ConcurrentHashMap<>();
    private final List<PipeAirflowData> allAirflows = new CopyOnWriteArrayList<>();
    /**
     * When two sources report the same pipe position, the later one met during the rebuild wins.
     */
    private final Map<BlockPos, PipeAirflowData> airflowByPipePos = new ConcurrentHashMap<>();

    public static ClientPneumaticManager get() {
        return INSTANCE;
    }

    /**
     * Existing items are updated in place rather than replaced, so the local progress and
     * interpolation fields carry over between packets.
     */
    public void syncItem(PneumaticItem received) {
        PneumaticItem existing = activeItems.get(received.getId());
        if (existing != null) {
            existing.setItemStack(received.getItemStack());
            existing.setSpeed(received.getSpeed());
            existing.setPrevMovementDirection(received.getPrevMovementDirection());
            existing.setMovementDirection(received.getMovementDirection());

            if (!existing.getCurrentPos().equals(received.getCurrentPos())) {
                // If the item stepped exactly one block along its previous direction and had
                // passed halfway locally, prevProgress is shifted back by one block so rendering
                // continues smoothly. For example, local 0.8 becomes prev -0.2 before the server's
                // new progress is applied. Any other position change takes the server's previous
                // and travel values outright.
                BlockPos expectedNext = existing.getCurrentPos().relative(received.getPrevMovementDirection());
                if (expectedNext.equals(received.getCurrentPos()) && existing.getProgress() > 0.5f) {
                    existing.setPrevProgress(existing.getProgress() - 1.0f);
                } else {
                    existing.setPrevProgress(received.getPrevProgress());
                    existing.setTravelDistance(received.getTravelDistance());
                    existing.setPrevTravelDistance(received.getTravelDistance());
                }
                existing.setCurrentPos(received.getCurrentPos());
                existing.setProgress(received.getProgress());
            } else {
                // In the same block, local prediction is kept unless the item stopped, is nearly
                // done (0.98 or more) or drifted by over 0.2. For example, local 0.5 against
                // server 0.75 snaps, but against 0.6 it does not.
                if (received.getSpeed() <= 0.0f ||
                        received.getProgress() >= 0.98f ||
                        Math.abs(existing.getProgress() - received.getProgress()) > 0.2f) {
                    existing.setProgress(received.getProgress());
                    existing.setPrevProgress(received.getPrevProgress());
                }
            }
        } else {
            activeItems.put(received.getId(), received);
        }
        rebuildPosIndex();
    }

    public void removeItem(UUID id) {
        activeItems.remove(id);
        rebuildPosIndex();
    }

    public void onChunkUnload(ChunkPos chunkPos) {
        // Drops every item whose current block lies in the unloaded chunk; the index is only
        // rebuilt if something was removed.
        boolean removed = activeItems.values().removeIf(item -> new ChunkPos(item.getCurrentPos()).equals(chunkPos));
        if (removed) {
            rebuildPosIndex();
        }
    }

    public void clear() {
        activeItems.clear();
        itemsByPos.clear();
        airflowsBySource.clear();
        allAirflows.clear();
        airflowByPipePos.clear();
    }

    /**
     * The given list is stored as is, replacing whatever that source sent before.
     */
    public void syncAirflows(BlockPos sourcePos, List<PipeAirflowData> airflows) {
        if (airflows.isEmpty()) {
            airflowsBySource.remove(sourcePos);
        } else {
            airflowsBySource.put(sourcePos, airflows);
        }
        rebuildAirflowIndex();
    }

    /**
     * Rebuilt from scratch across all sources into local collections, whose contents then replace
     * the shared ones.
     */
    private void rebuildAirflowIndex() {
        List<PipeAirflowData> all = new ArrayList<>();
        Map<BlockPos, PipeAirflowData> index = new HashMap<>();
        for (List<PipeAirflowData> list : airflowsBySource.values()) {
            for (PipeAirflowData flow : list) {
                all.add(flow);
                index.put(flow.pos(), flow);
            }
        }
        allAirflows.clear();
        allAirflows.addAll(all);
        airflowByPipePos.clear();
        airflowByPipePos.putAll(index);
    }

    public List<PneumaticItem> getItemsAt(BlockPos pos) {
        // Positions with no items yield an immutable empty list, never null.
        return itemsByPos.getOrDefault(pos, Collections.emptyList());
    }

    public PipeAirflowData getAirflowAt(BlockPos pos) {
        return airflowByPipePos.get(pos);
    }

    public Collection<PneumaticItem> getAllActiveItems() {
        // Returns the live values view of the map, not a copy.
        return activeItems.values();
    }

    public void clientTick() {
        Minecraft mc = Minecraft.getInstance();
        // Nothing advances or spawns while the game is paused or no level is loaded.
        if (mc.isPaused() || mc.level == null) return;

        Iterator<PneumaticItem> iterator = activeItems.values().iterator();
        while (iterator.hasNext()) {
            PneumaticItem item = iterator.next();
            // Local progress is capped at 0.99, so an item never crosses into the next block on
            // its own. While parked there, prev and current values are made equal, holding it
            // still until the server reports a new position.
            if (item.getProgress() < 0.99f) {
                item.tick();
                if (item.getProgress() > 0.99f) {
                    item.setProgress(0.99f);
                }
            } else {
                item.setPrevProgress(0.99f);
                item.setPrevTravelDistance(item.getTravelDistance());
            }
        }

        rebuildPosIndex();

        ClientLevel level = mc.level;
        RandomSource rand = level.random;
        boolean debugParticlesEnabled = ModConfig.CLIENT.debugPipeAirflowParticles.get();

        for (PipeAirflowData flow : allAirflows) {
            // Internal pipe segments only show debug particles when the config enables them, about
            // one tick in five. The particles drift along the flow at a speed of at least 0.06:
            // speed 0.3 gives 0.06, speed 1.0 gives 0.1.
            if (flow.isInternalPipe()) {
                if (debugParticlesEnabled && rand.nextFloat() < 0.2f) {
                    Vec3 center = Vec3.atCenterOf(flow.pos());
                    double force = Math.max(0.06, flow.speed() * 0.1);
                    Direction dir = flow.flowDirection();
                    level.addParticle(
                            ModParticles.PIPE_AIR_FLOW.get(),
                            center.x + (rand.nextDouble() - 0.5) * 0.15,
                            center.y + (rand.nextDouble() - 0.5) * 0.15,
                            center.z + (rand.nextDouble() - 0.5) * 0.15,
                            dir.getStepX() * force, dir.getStepY() * force, dir.getStepZ() * force
                    );
                }
                continue;
            }

            // The nozzle sits 0.52 blocks from the centre along the open face, just outside the
            // 0.5 block boundary.
            Vec3 nozzle = Vec3.atCenterOf(flow.pos()).add(
                    flow.openFace().getStepX() * 0.52,
                    flow.openFace().getStepY() * 0.52,
                    flow.openFace().getStepZ() * 0.52
            );

            // Outlets blow particles out along the flow at 0.08 to 0.16 per tick, with a small
            // sideways jitter, on about 35% of ticks.
            if (flow.isOutlet()) {
                if (rand.nextFloat() < 0.35f) {
                    double spread = 0.04;
                    level.addParticle(
                            ModParticles.PIPE_AIR_FLOW.get(),
                            nozzle.x + (rand.nextDouble() - 0.5) * 0.25,
                            nozzle.y + (rand.nextDouble() - 0.5) * 0.25,
                            nozzle.z + (rand.nextDouble() - 0.5) * 0.25,
                            flow.flowDirection().getStepX() * (0.08 + rand.nextDouble() * 0.08) + (rand.nextDouble() - 0.5) * spread,
                            flow.flowDirection().getStepY() * (0.08 + rand.nextDouble() * 0.08) + (rand.nextDouble() - 0.5) * spread,
                            flow.flowDirection().getStepZ() * (0.08 + rand.nextDouble() * 0.08) + (rand.nextDouble() - 0.5) * spread
                    );
                }
            } else {
                if (rand.nextFloat() < 0.45f) {
                    // Inlet particles start about 0.6 blocks beyond the nozzle and are aimed back
                    // at it at 0.08, so they appear to be drawn in.
                    Vec3 spawn = nozzle.add(
                            flow.openFace().getStepX() * 0.6 + (rand.nextDouble() - 0.5) * 0.3,
                            flow.openFace().getStepY() * 0.6 + (rand.nextDouble() - 0.5) * 0.3,
                            flow.openFace().getStepZ() * 0.6 + (rand.nextDouble() - 0.5) * 0.3
                    );
                    Vec3 vel = nozzle.subtract(spawn).normalize().scale(0.08);
                    level.addParticle(
                            ModParticles.PIPE_AIR_SUCTION.get(),
                            spawn.x, spawn.y, spawn.z,
                            vel.x, vel.y, vel.z
                    );
                }
            }
        }
    }

    /**
     * Groups items by their current block, builds the new map first, then swaps its contents into
     * itemsByPos.
     */
    private void rebuildPosIndex() {
        Map<BlockPos, List<PneumaticItem>> newIndex = new HashMap<>();
        for (PneumaticItem item : activeItems.values()) {
            newIndex.computeIfAbsent(item.getCurrentPos(), k -> new ArrayList<>()).add(item);
        }
        itemsByPos.clear();
        itemsByPos.putAll(newIndex);
    }
}
