package com.elrefen.pneumaticexpress.network;

import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.fluids.pump.PumpBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Represents a single contiguous network of pneumatic pipes.
 * Owned by the pump that created it.
 */
public class PneumaticNetwork {
    private final BlockPos sourcePos;
    private final Set<BlockPos> pipeBlocks = new HashSet<>();       // Cached set of all pipe positions in this network
    private final Map<BlockPos, Integer> pipeDistances = new HashMap<>(); // Logical distance from the source pump
    /**
     * Keyed by junction position; each value is the index handed out last by pickNextDirection.
     */
    private final Map<BlockPos, Integer> junctionRoundRobin = new java.util.concurrent.ConcurrentHashMap<>(); // Alternates branches at junctions
    private final java.util.List<PneumaticItem> activeItems = new java.util.concurrent.CopyOnWriteArrayList<>();
    // Items recently handed off from upstream pumps. Stored separately so activeItems is never
    // mutated during iteration, and physics are not double-applied within the same tick.
    private final java.util.Queue<PneumaticItem> incomingItems = new java.util.concurrent.ConcurrentLinkedQueue<>();

    // Airflow rendering data
    private final java.util.List<PipeAirflowData> airflowPoints = new java.util.ArrayList<>();
    /**
     * Only sourcePos is ever added here.
     */
    private final Set<BlockPos> openInlets = new HashSet<>();   // Positions where items can be pulled in
    private final Set<BlockPos> openOutlets = new HashSet<>();  // Positions where items can be pushed out

    /**
     * Signed speed as the pump reports it; only its magnitude is used.
     */
    private float sourceSpeed = 0;
    /**
     * These defaults are replaced on the first rebuild with a running pump.
     */
    private Direction pumpDischargeDir = Direction.NORTH;
    private Direction pumpIntakeDir = Direction.SOUTH;
    private int syncCooldown = 0;
    private int extractionCooldown = 0;
    /**
     * Shared by paused and running ticks, so the sync cadence carries across a pause.
     */
    private int tickCounter = 0;

    public PneumaticNetwork(BlockPos sourcePos) {
        this.sourcePos = sourcePos;
    }

    public BlockPos getSourcePos() {
        return sourcePos;
    }

    public float getSourceSpeedMagnitude() {
        return Math.abs(sourceSpeed);
    }

    public void addItem(PneumaticItem item) {
        incomingItems.add(item);
    }

    /** Adds persisted items back into activeItems directly — for use during world-load restore only. */
    public void restoreItems(java.util.List<PneumaticItem> items) {
        for (PneumaticItem item : items) {
            if (item != null && !item.getItemStack().isEmpty()) {
                activeItems.add(item);
            }
        }
    }

    /**
     * Empty stacks are left out. The list holds the live item objects.
     */
    public java.util.List<PneumaticItem> snapshotAllItems() {
        java.util.List<PneumaticItem> snapshot = new java.util.ArrayList<>(activeItems.size() + incomingItems.size());
        for (PneumaticItem i : activeItems) {
            if (!i.getItemStack().isEmpty()) snapshot.add(i);
        }
        for (PneumaticItem i : incomingItems) {
            if (!i.getItemStack().isEmpty()) snapshot.add(i);
        }
        return snapshot;
    }

    /**
     * Queued handoffs count too, so a network whose only items are pending still reports items.
     */
    public boolean hasItems() {
        return !activeItems.isEmpty() || !incomingItems.isEmpty();
    }

    /**
     * Returns a copy, so callers are unaffected when a rebuild clears the list.
     */
    public java.util.List<PipeAirflowData> getAirflowPointsSnapshot() {
        return new java.util.ArrayList<>(airflowPoints);
    }

    /** Moves any items queued via addItem() into activeItems and broadcasts them to clients. */
    private void drainIncoming(ServerLevel level) {
        PneumaticItem incoming;
        boolean added = false;
        while ((incoming = incomingItems.poll()) != null) {
            activeItems.add(incoming);
            added = true;
            // Only items in loaded chunks are announced here; the rest reach clients through later
            // syncs.
            if (level.isLoaded(incoming.getCurrentPos())) {
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(incoming.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.SyncPneumaticItemPayload(incoming));
            }
        }
        if (added) {
            PneumaticNetworkManager.get().markDirty(level);
        }
    }

    /** Drops a single item at dropPos: world entity if chunk loaded, removes entity from client. */
    private void dropSingleItem(ServerLevel level, BlockPos dropPos, PneumaticItem item) {
        if (!item.getItemStack().isEmpty() && level.isLoaded(dropPos)) {
            net.minecraft.world.Containers.dropItemStack(level,
                    dropPos.getX() + 0.5, dropPos.getY() + 0.5, dropPos.getZ() + 0.5,
                    item.getItemStack());
        }
        net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                new com.elrefen.pneumaticexpress.network.packet.RemovePneumaticItemPayload(item.getId()));
    }

    /** Drops all in-transit items as entities at their current world positions.
     *  Items in unloaded chunks are dropped at the pump instead. */
    public void dropAllItems(ServerLevel level) {
        // snapshotAllItems leaves out empty stacks, so those are discarded without a remove
        // packet.
        java.util.List<PneumaticItem> all = snapshotAllItems();
        activeItems.clear();
        incomingItems.clear();
        for (PneumaticItem item : all) {
            // Drop items in loaded chunks in place; items in unloaded chunks are dropped at the pump
            BlockPos dropPos = level.isLoaded(item.getCurrentPos()) ? item.getCurrentPos() : sourcePos;
            dropSingleItem(level, dropPos, item);
        }
        if (!all.isEmpty()) PneumaticNetworkManager.get().markDirty(level);
    }

    /** Drops any in-transit items whose current pipe position is exactly the given block position.
     *  A world entity is only spawned if the chunk is loaded. */
    public void dropItemsAt(ServerLevel level, BlockPos pos) {
        boolean changed = false;
        java.util.List<PneumaticItem> toDrop = new java.util.ArrayList<>();
        for (PneumaticItem item : activeItems) {
            if (pos.equals(item.getCurrentPos())) toDrop.add(item);
        }
        if (!toDrop.isEmpty()) {
            activeItems.removeAll(toDrop);
            for (PneumaticItem item : toDrop) dropSingleItem(level, pos, item);
            changed = true;
        }
        var it = incomingItems.iterator();
        while (it.hasNext()) {
            PneumaticItem item = it.next();
            if (pos.equals(item.getCurrentPos())) { it.remove(); dropSingleItem(level, pos, item); changed = true; }
        }
        if (changed) PneumaticNetworkManager.get().markDirty(level);
    }

    /** Called while the pump is stopped: clears airflow, halts all items in place and
     *  drops items whose pipe block no longer exists. */
    public void onPausedTick(ServerLevel level) {
        // Clear airflow visuals — no particles while paused
        boolean airflowChanged = Math.abs(sourceSpeed) >= 0.1f || !airflowPoints.isEmpty()
                || !openInlets.isEmpty() || !openOutlets.isEmpty();
        if (airflowChanged) {
            sourceSpeed = 0;
            airflowPoints.clear();
            openInlets.clear();
            openOutlets.clear();
            net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                    new net.minecraft.world.level.ChunkPos(sourcePos),
                    new com.elrefen.pneumaticexpress.network.packet.SyncPipeAirflowPayload(
                            sourcePos, java.util.Collections.emptyList()));
        }

        // Move queued items into the active list so every item gets halted
        drainIncoming(level);
        if (activeItems.isEmpty()) return;

        tickCounter++;
        boolean syncTick = tickCounter % 20 == 0; // lower frequency during pause — nothing is moving

        java.util.List<PneumaticItem> toRemove = new java.util.ArrayList<>();

        for (PneumaticItem item : activeItems) {
            // Stop the item without interpolation
            item.setSpeed(0f);
            item.setPrevProgress(item.getProgress());

            // Drop items whose pipe block is gone
            if (level.isLoaded(item.getCurrentPos()) && !isPneumaticPipe(level, item.getCurrentPos())) {
                dropSingleItem(level, item.getCurrentPos(), item);
                toRemove.add(item);
                continue;
            }

            if (syncTick && level.isLoaded(item.getCurrentPos())) {
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.SyncPneumaticItemPayload(item));
            }
        }
        if (!toRemove.isEmpty()) {
            activeItems.removeAll(toRemove);
            PneumaticNetworkManager.get().markDirty(level);
        }
    }

    public void updatePumpNetwork(Level level, PumpBlockEntity pump) {
        // Defer network computation until the source pump's chunk is in range
        if (!level.isLoaded(sourcePos)) return;

        float newSpeed = pump.getSpeed();

        // Idle pump: halt items via onPausedTick and skip the BFS rebuild.
        if (Math.abs(newSpeed) < 0.1f) {
            if (level instanceof ServerLevel sl) {
                onPausedTick(sl);
            }
            return;
        }

        // The pump block is gone: clear the topology.
        BlockState pumpState = pump.getBlockState();
        // With pipeBlocks emptied, tick() returns immediately until a rebuild finds a pump block
        // here again.
        if (!(pumpState.getBlock() instanceof PumpBlock)) {
            pipeBlocks.clear();
            pipeDistances.clear();
            airflowPoints.clear();
            openInlets.clear();
            openOutlets.clear();
            PneumaticNetworkManager.get().rebuildPipeIndex(level);
            return;
        }

        // Counts are taken before clearing so the code below can decide whether to push airflow.
        // Only sizes are compared, so a reshape with equal counts waits for the periodic sync in
        // tick().
        int prevPipeCount = pipeBlocks.size();
        int prevAirflowCount = airflowPoints.size();
        pipeBlocks.clear();
        pipeDistances.clear();
        airflowPoints.clear();
        openInlets.clear();
        openOutlets.clear();

        this.sourceSpeed = newSpeed;

        Direction front = pumpState.getValue(PumpBlock.FACING);
        Direction dischargeDir = front;
        Direction intakeDir = front.getOpposite();
        this.pumpDischargeDir = dischargeDir;
        this.pumpIntakeDir = intakeDir;

        // Speed-based parameters; 256 RPM is the top-end baseline for the range.
        float speedMagnitude = Math.min(0.60f, Math.max(0.06f, Math.abs(sourceSpeed) / 240.0f));
        // Range in blocks is |RPM| / 256 × 36, rounded and clamped to [6, 36]. 64 RPM gives 9 and
        // 128 gives 18. Anything up to about 46 RPM gets 6.
        int maxRange = Math.min(36, Math.max(6, Math.round(Math.abs(sourceSpeed) / 256.0f * 36.0f)));

        // BFS: Search outward from the pump to find all connected pneumatic pipes
        pipeBlocks.add(sourcePos); // Pump is the source
        pipeDistances.put(sourcePos, 0);

        BlockPos dischargeStart = sourcePos.relative(dischargeDir);
        if (level.isLoaded(dischargeStart) && isPneumaticPipe(level, dischargeStart)) {
            // Start traversal AT the gate, but don't expand outward if the gate is closed
            Queue<BlockPos> queue = new LinkedList<>();
            pipeBlocks.add(dischargeStart);
            pipeDistances.put(dischargeStart, 1);
            
            BlockState startState = level.getBlockState(dischargeStart);
            // A closed valve should NOT let flow expand through its "Output" (opening)
            if (!(startState.getBlock() instanceof PumpBlock) && isValveOpen(startState)) {
                queue.add(dischargeStart);
            }

            // Growth stops once 128 positions, pump included, are recorded. Positions still queued
            // at that point are left unexpanded.
            while (!queue.isEmpty() && pipeBlocks.size() < 128) {
                BlockPos current = queue.poll();
                if (!level.isLoaded(current)) continue;
                
                int currentDist = pipeDistances.getOrDefault(current, 1);
                // A pipe at maxRange is still recorded but not expanded, so the farthest distance
                // equals maxRange.
                if (currentDist >= maxRange) continue;

                BlockState state = level.getBlockState(current);

                // Check all 6 directions for connected pipes
                for (Direction dir : Direction.values()) {
                    if (canPipeConnectInDirection(state, dir)) {
                        BlockPos neighbor = current.relative(dir);
                        // Excluding sourcePos keeps the search from walking back into the pump,
                        // which connects on both faces of its axis.
                        if (!neighbor.equals(sourcePos) && level.isLoaded(neighbor) && isPneumaticPipe(level, neighbor)) {
                            // First discovery: assign distance once and expand outward.
                            // Items may briefly travel a slightly shorter path than true BFS
                            // distance at junctions, but avoids O(n²) redundant graph traversal.
                            if (!pipeDistances.containsKey(neighbor)) {
                                pipeBlocks.add(neighbor);
                                pipeDistances.put(neighbor, currentDist + 1);
                                BlockState neighborState = level.getBlockState(neighbor);
                                // Only expand through pipes that are actively conveying (open valve)
                                if (!(neighborState.getBlock() instanceof com.simibubi.create.content.fluids.pump.PumpBlock) && isValveOpen(neighborState)) {
                                    queue.add(neighbor);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Phase 2: Find open inlets and outlets
        // INLET: the external block in pumpIntakeDir is not a pipe.
        // Items are pulled INTO the pump from that side.
        BlockPos intakePos = sourcePos.relative(intakeDir);
        // The pump position is the only inlet, and only when its intake face is not backed by a
        // pipe.
        if (level.isLoaded(intakePos) && !isPneumaticPipe(level, intakePos)) {
            // Suck from the source pump position itself (the insertion point into the pipe).
            openInlets.add(sourcePos);
            airflowPoints.add(new PipeAirflowData(sourcePos, intakeDir, intakeDir.getOpposite(), speedMagnitude, false, false));
        }

        // OUTLETS: any pneumatic pipe block with at least one open face that leads OUTSIDE the network
        for (BlockPos pos : pipeBlocks) {
            if (!level.isLoaded(pos)) continue;
            BlockState state = level.getBlockState(pos);
            int dist = pipeDistances.getOrDefault(pos, 0);

            for (Direction dir : Direction.values()) {
                if (!canPipeConnectInDirection(state, dir)) continue;
                BlockPos neighbor = pos.relative(dir);
                if (neighbor.equals(sourcePos) || !level.isLoaded(neighbor)) continue;

                if (!isPneumaticPipe(level, neighbor)) {
                    // This neighbor is not a pipe.
                    // The pump's discharge direction is the ONLY valid outlet from the source pump.
                    if (pos.equals(sourcePos)) {
                        if (dir == dischargeDir) {
                            openOutlets.add(pos);
                            airflowPoints.add(new PipeAirflowData(pos, dir, dir, speedMagnitude, true, false));
                        }
                    } 
                    // Only provide airflow at an outlet if the pipe is NOT blocked closed.
                    else if (dist > 0 && isValveOpen(state)) {
                        openOutlets.add(pos);
                        airflowPoints.add(new PipeAirflowData(pos, dir, dir, speedMagnitude, true, false));
                    }
                } else if (pipeBlocks.contains(neighbor)) {
                    // Internal edge: the pump pushes air through open pipes.
                    // We pick the face that points toward the higher distance (primary flow).
                    int nextDist = pipeDistances.getOrDefault(neighbor, 0);
                    // Only edges toward a higher distance get airflow, which matches the direction
                    // rule items follow in pickNextDirection.
                    if (nextDist > dist) {
                        // Flow continues only through an open valve.
                        if (isValveOpen(state)) {
                            airflowPoints.add(new PipeAirflowData(pos, dir, dir, speedMagnitude, true, true));
                        }
                    }
                }
            }
        }
        // Membership has just changed, so the shared pipe index is rebuilt.
        PneumaticNetworkManager.get().rebuildPipeIndex(level);

        // Push airflow visual data to tracking clients only when topology or endpoint count changes
        if ((pipeBlocks.size() != prevPipeCount || airflowPoints.size() != prevAirflowCount)
                && level instanceof net.minecraft.server.level.ServerLevel sl) {
            net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(sl,
                    new net.minecraft.world.level.ChunkPos(sourcePos),
                    new com.elrefen.pneumaticexpress.network.packet.SyncPipeAirflowPayload(sourcePos, new java.util.ArrayList<>(airflowPoints)));
        }
    }

    public void tick(ServerLevel level) {
        // A stopped pump is handled by onPausedTick. A removed pump leaves pipeBlocks empty, so in
        // either case nothing moves here.
        if (Math.abs(sourceSpeed) < 0.1f || pipeBlocks.isEmpty()) return;

        tickCounter++;
        // Item speed is |RPM| / 960 clamped to [0.015, 0.13]. 64 RPM gives about 0.067, and about
        // 125 RPM or more hits the cap. Must stay equal to getEffectiveSpeed, which handoffs use.
        float itemSpeed = Math.min(0.13f, Math.max(0.015f, Math.abs(sourceSpeed) / 960.0f));

        // Periodic airflow sync — carries open inlet + outlet particle points to tracking clients
        if (syncCooldown-- <= 0) {
            syncCooldown = 30;
            if (!airflowPoints.isEmpty()) {
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(sourcePos),
                        new com.elrefen.pneumaticexpress.network.packet.SyncPipeAirflowPayload(sourcePos, new java.util.ArrayList<>(airflowPoints)));
            }
        }

        // 1. Suction & Extraction
        if (extractionCooldown > 0) extractionCooldown--;
        
        if (!openInlets.isEmpty()) {
            handleInlets(level, itemSpeed);
        }

        // 2. Pick up any items handed off from upstream plus any we just suctioned in.
        drainIncoming(level);
        if (activeItems.isEmpty()) return;

        // 3. Tick each item — sync only every 6 ticks to avoid 50+ packets/tick in large networks
        boolean syncTick = tickCounter % 6 == 0;

        java.util.List<PneumaticItem> toRemove = new java.util.ArrayList<>();

        // Removals are gathered in toRemove and applied after the loop.
        for (PneumaticItem item : activeItems) {
            // Skip physics if the chunk is unloaded — items freeze until the chunk returns.
            if (!level.isLoaded(item.getCurrentPos())) continue;

            // If the block at this position is no longer a pipe (e.g. explosion removed it,
            // or it was replaced by a non-pipe), drop in place and discard this item.
            if (!isPneumaticPipe(level, item.getCurrentPos())) {
                dropSingleItem(level, item.getCurrentPos(), item);
                toRemove.add(item);
                continue;
            }

            item.setSpeed(itemSpeed);
            item.tick();

            // Block boundary detection: the item has reached the end of its current block
            boolean syncedThisTick = false;

            // The direction for the next block is chosen before the position advances, so an item
            // with nowhere to go stays in its current block.
            if (item.getProgress() >= 1.0f) {
                BlockPos nextPos = item.getCurrentPos().relative(item.getMovementDirection());

                if (!level.isLoaded(nextPos)) {
                    // Chunk is unloaded — freeze item at the block boundary until it loads
                    item.setProgress(0.99f);
                    item.setPrevProgress(0.99f);
                    item.setSpeed(0);
                } else {
                    // Pick direction but DON'T advance position yet, in case the item has nowhere to go
                    Direction nextDir = pipeBlocks.contains(nextPos) ? pickNextDirection(level, nextPos, item.getMovementDirection(), item.getItemStack()) : null;

                    if (nextDir != null) {
                        item.setPrevMovementDirection(item.getMovementDirection());
                        item.setCurrentPos(nextPos);
                        // Item image continuity: only subtract one block. 
                        // If it was at 1.1, it becomes 0.1. This avoids the "snap to 0" jump.
                        item.setPrevProgress(item.getPrevProgress() - 1.0f);
                        item.setProgress(item.getProgress() - 1.0f);
                        item.setMovementDirection(nextDir);

                        // Re-sync on entry so pos and direction are always valid for the
                        // chunk that will hold the item for the next block.
                        net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                                new net.minecraft.world.level.ChunkPos(nextPos),
                                new com.elrefen.pneumaticexpress.network.packet.SyncPneumaticItemPayload(item));
                        syncedThisTick = true;
                    } else {
                        // No more pipes — check for outlet
                        if (handleOutlet(level, item, nextPos)) {
                            toRemove.add(item);
                            continue;
                        }
                        // Not an outlet either — pin item at the boundary.
                        // Keep speed zero AND prevProgress at the same position so
                        // rendering uses no interpolation (sprite stays visible, no snap).
                        item.setProgress(0.99f);
                        item.setPrevProgress(0.99f);
                        item.setSpeed(0);
                    }
                }
            }

            if (!syncedThisTick && syncTick) {
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.SyncPneumaticItemPayload(item));
            }
        }
        if (!toRemove.isEmpty()) {
            activeItems.removeAll(toRemove);
        }
        // Runs on every tick that has at least one active item, whether or not anything was
        // removed.
        PneumaticNetworkManager.get().markDirty(level);
    }

    private void handleInlets(ServerLevel level, float itemSpeed) {
        for (BlockPos pipePos : openInlets) {
            Direction dir = pumpIntakeDir;
            BlockPos externalPos = pipePos.relative(dir);
            if (!level.isLoaded(pipePos) || !level.isLoaded(externalPos) || isPneumaticPipe(level, externalPos) || externalPos.equals(sourcePos)) continue;

            // 1. Check for free-floating Item Entities (e.g., dropped or thrown items)
            // Suction box starts at the pipe entrance face and extends in the intake direction.
            Vec3 nozzleFace = Vec3.atCenterOf(pipePos).add(dir.getStepX() * 0.5, dir.getStepY() * 0.5, dir.getStepZ() * 0.5);
            AABB suctionBox = new AABB(nozzleFace.x, nozzleFace.y, nozzleFace.z,
                                       nozzleFace.x, nozzleFace.y, nozzleFace.z)
                    .inflate(0.4)
                    .expandTowards(dir.getStepX(), dir.getStepY(), dir.getStepZ());

            List<ItemEntity> nearbyItems = level.getEntitiesOfClass(ItemEntity.class, suctionBox);

            for (ItemEntity entity : nearbyItems) {
                if (!entity.isAlive() || entity.getItem().isEmpty()) continue;

                Vec3 itemPos = entity.position();
                Vec3 toNozzle = nozzleFace.subtract(itemPos);
                double dist = toNozzle.length();

                // Damp the current velocity and pull the item toward the nozzle
                if (dist < 1.3) {
                    // The pull grows as the item nears: at distance 0.5 it is about 0.11, and from
                    // about 0.72 outward the 0.08 floor applies. Each tick keeps 60% of the old
                    // velocity before adding the pull.
                    double pullForce = Math.max(0.08, (1.3 - dist) / 1.3 * 0.18);
                    entity.setDeltaMovement(entity.getDeltaMovement().scale(0.6).add(toNozzle.normalize().scale(pullForce)));
                }

                // Absorb when the item is close enough to the nozzle
                if (dist < 0.5 || itemPos.distanceToSqr(nozzleFace) < 0.3) {
                    // The stack is copied before the entity is discarded, so the pipe item holds
                    // its own stack.
                    ItemStack stack = entity.getItem().copy();
                    entity.discard();
                    level.playSound(null, pipePos, com.elrefen.pneumaticexpress.sound.ModSounds.PNEUMATIC_SUCTION.get(), net.minecraft.sounds.SoundSource.BLOCKS, 0.9f, 1.2f);

                    // The item's initial flow direction is OPPOSITE to intakeDir (which points
                    // away from the pipe). getFlowDirectionAt is never called here, so the
                    // initial direction is set explicitly.
                    Direction initialDir = dir.getOpposite();
                    PneumaticItem pItem = new PneumaticItem(UUID.randomUUID(), stack, pipePos, initialDir, itemSpeed);
                    addItem(pItem);
                    break;
                }
            }

            // 2. Support for standard Inventories (Chests, Hoppers) as a secondary fallback
            // Use a throttled extraction cooldown so it feels like a physical intake
            if (extractionCooldown <= 0) {
                IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, externalPos, dir.getOpposite());
                if (handler != null) {
                    for (int slot = 0; slot < handler.getSlots(); slot++) {
                        ItemStack extracted = handler.extractItem(slot, 64, false);
                        if (!extracted.isEmpty()) {
                            level.playSound(null, pipePos, com.elrefen.pneumaticexpress.sound.ModSounds.PNEUMATIC_SUCTION.get(), net.minecraft.sounds.SoundSource.BLOCKS, 0.7f, 1.2f);
                            Direction initialDir = dir.getOpposite();
                            PneumaticItem pItem = new PneumaticItem(UUID.randomUUID(), extracted, pipePos, initialDir, itemSpeed);
                            addItem(pItem);

                            // Scale cooldown based on physical pump speed
                            float rpm = Math.abs(sourceSpeed);
                            // The cooldown is 12 + (256 − min(256, |RPM|)) / 12 ticks. 256 RPM or
                            // more gives 12, 64 RPM gives 28, and 1 RPM gives 33.
                            extractionCooldown = Math.max(12, Math.round(12f + (256f - Math.min(256f, rpm)) * (1f / 12f)));
                            break;
                        }
                    }
                }
            }
        }
    }

    /** Returns true if the item was handed off / pushed and should be removed from this network. */
    private boolean handleOutlet(ServerLevel level, PneumaticItem item, BlockPos outletTargetPos) {
        if (!level.isLoaded(outletTargetPos)) return false;

        Direction dir = item.getMovementDirection();
        BlockState targetState = level.getBlockState(outletTargetPos);

        // Case A: Pump-to-Pump Handoff (Stackable networks)
        if (targetState.getBlock() instanceof PumpBlock && !outletTargetPos.equals(sourcePos)) {
            // The handed-over item gets a fresh id in the downstream network, so the upstream id
            // is removed from clients separately below.
            PneumaticNetwork downstream = PneumaticNetworkManager.get().getOrCreateNetwork(level, outletTargetPos);
            Direction downstreamFlow = downstream.getFlowDirectionAt(level, outletTargetPos, dir.getOpposite(), item.getItemStack());
            
            // Hand off only if the downstream pump is running and can route the item from that
            // face; otherwise the item waits at the boundary.
            if (downstreamFlow != null && downstream.getSourceSpeedMagnitude() > 0.1f) {
                float speed = downstream.getEffectiveSpeed();
                PneumaticItem handedOver = new PneumaticItem(UUID.randomUUID(), item.getItemStack(), outletTargetPos, downstreamFlow, speed);
                downstream.addItem(handedOver);
                PneumaticNetworkManager.get().markDirty(level);
                
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.RemovePneumaticItemPayload(item.getId()));
                return true;
            }
            return false; 
        }

        // Case B: Inventory Target (Chests, Hoppers, etc.)
        IItemHandler targetHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, outletTargetPos, dir.getOpposite());
        if (targetHandler != null) {
            // Simulate first and commit only when the whole stack fits, so the real insert never
            // leaves a remainder to track.
            ItemStack remainder = net.neoforged.neoforge.items.ItemHandlerHelper.insertItem(targetHandler, item.getItemStack(), true);
            if (remainder.isEmpty()) {
                net.neoforged.neoforge.items.ItemHandlerHelper.insertItem(targetHandler, item.getItemStack(), false);
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.RemovePneumaticItemPayload(item.getId()));
                return true;
            } else {
                // On a partial fit, split moves the accepted count out of the in-pipe stack. For
                // example, 64 items with room for 40 inserts 40 and leaves 24. The rest is pinned
                // at the boundary by the caller and retried on later ticks.
                int inserted = item.getItemStack().getCount() - remainder.getCount();
                if (inserted > 0) {
                    ItemStack subset = item.getItemStack().split(inserted);
                    net.neoforged.neoforge.items.ItemHandlerHelper.insertItem(targetHandler, subset, false);
                    return false; 
                }
                return false;
            }
        }

        // Case C: Open space — eject into the world unless a solid block is in the way
        if (!isPneumaticPipe(level, outletTargetPos)) {
            // A solid block keeps the item pinned at the boundary instead of ejecting it into the
            // block.
            if (targetState.isAir() || !targetState.isSolid()) {
                ejectItem(level, item, dir);
                net.neoforged.neoforge.network.PacketDistributor.sendToPlayersTrackingChunk(level,
                        new net.minecraft.world.level.ChunkPos(item.getCurrentPos()),
                        new com.elrefen.pneumaticexpress.network.packet.RemovePneumaticItemPayload(item.getId()));
                return true;
            }
            return false;
        }

        // Case D: Just a pipe (no further expansion found) - DON'T eject
        return false;
    }

    private void ejectItem(ServerLevel level, PneumaticItem item, Direction exitDirection) {
        // Port center + slight exit offset to prevent clipping into face
        Vec3 spawnPos = Vec3.atCenterOf(item.getCurrentPos()).add(exitDirection.getStepX() * 0.75, exitDirection.getStepY() * 0.75, exitDirection.getStepZ() * 0.75);
        ItemEntity entity = new ItemEntity(level, spawnPos.x, spawnPos.y, spawnPos.z, item.getItemStack());
        
        // Exit speed scales with RPM
        double force = Math.min(0.4, Math.max(0.1, Math.abs(sourceSpeed) / 640.0));
        entity.setDeltaMovement(
            exitDirection.getStepX() * force + (level.random.nextDouble() - 0.5) * 0.02,
            exitDirection.getStepY() * force + (level.random.nextDouble() - 0.5) * 0.02 + 0.05,
            exitDirection.getStepZ() * force + (level.random.nextDouble() - 0.5) * 0.02
        );
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
        
        // The pitch varies between 0.9 and 1.1.
        level.playSound(null, item.getCurrentPos(), 
                com.elrefen.pneumaticexpress.sound.ModSounds.PNEUMATIC_SHOOT.get(), 
                net.minecraft.sounds.SoundSource.BLOCKS, 
                0.8f, 
                1.0f + (level.random.nextFloat() - 0.5f) * 0.2f);
    }

    private Direction pickNextDirection(Level level, BlockPos pos, Direction currentDir, ItemStack itemStack) {
        BlockState state = level.getBlockState(pos);
        
        // SAFETY: A closed valve should NOT allow any flow expansion.
        // The valve's 'ENABLED' property determines if this connection is open.
        if (!isValveOpen(state)) {
            return null; 
        }
        
        int currentDist = pipeDistances.getOrDefault(pos, 0);
        List<Direction> prioritySmartDirections = new ArrayList<>();
        List<Direction> normalDirections = new ArrayList<>();

        for (Direction d : Direction.values()) {
            // Never send the item straight back the way it came.
            if (d == currentDir.getOpposite()) continue;
            
            // Check if the current pipe allows connection in direction 'd'
            if (canPipeConnectInDirection(state, d)) {
                BlockPos next = pos.relative(d);
                if (!level.isLoaded(next)) continue;

                boolean isValidFlow = false;
                // Inside the network an item may only move to a strictly higher BFS distance. This
                // keeps it flowing away from the pump and rules out loops between pipes at equal
                // distance.
                if (pipeBlocks.contains(next)) {
                    // Item moves away from source if next has higher distance
                    if (pipeDistances.getOrDefault(next, 0) > currentDist) {
                        isValidFlow = true;
                    }
                } else {
                    // Leaving the network: allowed from any pipe; the pump (distance 0) only
                    // through its discharge face
                    if (currentDist > 0) {
                        isValidFlow = true;
                    } else if (pos.equals(sourcePos) && d == pumpDischargeDir) {
                        // Special case for initial branch from pump
                        isValidFlow = true;
                    }
                }

                if (isValidFlow) {
                    // A neighbour with a filtering behaviour and a non-empty filter admits only
                    // items its filter accepts. Any such match is preferred over every unfiltered
                    // direction.
                    var filter = BlockEntityBehaviour.get(level, next, FilteringBehaviour.TYPE);
                    if (filter != null) {
                        ItemStack filterItem = filter.getFilter();
                        if (filterItem != null && !filterItem.isEmpty()) {
                            if (itemStack != null && !itemStack.isEmpty()) {
                                if (filter.test(itemStack)) {
                                    prioritySmartDirections.add(d);
                                }
                            }
                        } else {
                            normalDirections.add(d);
                        }
                    } else {
                        normalDirections.add(d);
                    }
                }
            }
        }
        
        if (!prioritySmartDirections.isEmpty()) {
            if (prioritySmartDirections.size() == 1) return prioritySmartDirections.get(0);
            prioritySmartDirections.sort(java.util.Comparator.comparingInt(Direction::ordinal));
            // The map stores the index handed out last, and a new junction starts at 0. With two
            // branches the first item takes index 1, the next index 0, and so on alternately. One
            // counter per position serves both the filtered and the unfiltered list, and probes
            // from getFlowDirectionAt advance it too.
            int lastIndex = junctionRoundRobin.getOrDefault(pos, 0);
            int nextIndex = (lastIndex + 1) % prioritySmartDirections.size();
            junctionRoundRobin.put(pos, nextIndex);
            return prioritySmartDirections.get(nextIndex);
        }
        
        if (!normalDirections.isEmpty()) {
            if (normalDirections.size() == 1) return normalDirections.get(0);
            normalDirections.sort(java.util.Comparator.comparingInt(Direction::ordinal));
            int lastIndex = junctionRoundRobin.getOrDefault(pos, 0);
            int nextIndex = (lastIndex + 1) % normalDirections.size();
            junctionRoundRobin.put(pos, nextIndex);
            return normalDirections.get(nextIndex);
        }
        
        return null; // Dead end (or all smart pipes deny this item)
    }

    public float getEffectiveSpeed() {
        return Math.min(0.13f, Math.max(0.015f, Math.abs(sourceSpeed) / 960.0f));
    }

    /**
     * A null insertionSide is treated as incoming UP, so pickNextDirection will not consider DOWN.
     */
    public Direction getFlowDirectionAt(Level level, BlockPos pos, Direction insertionSide, ItemStack stack) {
        if (!level.isLoaded(pos)) return null;

        Direction incoming = insertionSide != null ? insertionSide.getOpposite() : Direction.UP;
        Direction picked = pickNextDirection(level, pos, incoming, stack);
        if (picked != null) return picked;

        // Fallback: any connected direction leading further from the source
        BlockState state = level.getBlockState(pos);
        if (!isValveOpen(state)) return null;

        int currentDist = pipeDistances.getOrDefault(pos, 0);
        for (Direction d : Direction.values()) {
            if (canPipeConnectInDirection(state, d)) {
                BlockPos next = pos.relative(d);
                if (level.isLoaded(next) && pipeDistances.getOrDefault(next, 0) > currentDist) {
                    return d;
                }
            }
        }
        return null;
    }

    public static boolean isValve(BlockState state) {
        return state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock;
    }

    /**
     * Non-valve blocks always count as open. A valve without the ENABLED property counts as
     * closed.
     */
    public static boolean isValveOpen(BlockState state) {
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock) {
            return state.hasProperty(com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock.ENABLED)
                    && state.getValue(com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock.ENABLED);
        }
        return true;
    }

    /**
     * Returns true if Create's fluid transport behaviour at this position reports a connection
     * with active flow and a provided fluid.
     */
    public static boolean isPipeCarryingFluid(Level level, BlockPos pos) {
        com.simibubi.create.content.fluids.FluidTransportBehaviour transport = BlockEntityBehaviour.get(level, pos,
                com.simibubi.create.content.fluids.FluidTransportBehaviour.TYPE);
        if (transport != null && transport.interfaces != null) {
            for (com.simibubi.create.content.fluids.PipeConnection conn : transport.interfaces.values()) {
                if (conn.hasFlow() && !conn.getProvidedFluid().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isPipeBlockState(BlockState state) {
        return state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.FluidPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.EncasedPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock
                // AxisPipeBlock plus any other IAxisPipe implementation
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.AxisPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.IAxisPipe
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pump.PumpBlock;
    }

    /**
     * Returns true if pos is a vacant pipe valid for item transport.
     * Returns false if Create is carrying a fluid through this pipe (fluid/gas owns the network).
     * Also returns false when pos is in an unloaded chunk to prevent false BFS boundary discovery.
     */
    public static boolean isPneumaticPipe(Level level, BlockPos pos) {
        if (!level.isLoaded(pos)) return false;
        if (isPipeCarryingFluid(level, pos)) return false;
        return isPipeBlockState(level.getBlockState(pos));
    }

    /**
     * Checks run in order, and the first matching block type decides. A pump connects on both
     * faces of its facing axis; any other block connects nowhere.
     */
    public static boolean canPipeConnectInDirection(BlockState state, Direction direction) {
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.FluidPipeBlock) {
            return com.simibubi.create.content.fluids.pipes.FluidPipeBlock.isOpenAt(state, direction);
        }
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.EncasedPipeBlock) {
            return state.getValue(com.simibubi.create.content.fluids.pipes.EncasedPipeBlock.FACING_TO_PROPERTY_MAP.get(direction));
        }
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock) {
            return com.simibubi.create.content.fluids.pipes.valve.FluidValveBlock.getPipeAxis(state) == direction.getAxis();
        }
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.IAxisPipe) {
            return ((com.simibubi.create.content.fluids.pipes.IAxisPipe) state.getBlock()).getAxis(state) == direction.getAxis();
        }
        if ((state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock
                || state.getBlock() instanceof com.simibubi.create.content.fluids.pipes.AxisPipeBlock)
                && state.hasProperty(com.simibubi.create.content.fluids.pipes.AxisPipeBlock.AXIS)) {
            return state.getValue(com.simibubi.create.content.fluids.pipes.AxisPipeBlock.AXIS) == direction.getAxis();
        }
        if (state.getBlock() instanceof com.simibubi.create.content.fluids.pump.PumpBlock && state.hasProperty(com.simibubi.create.content.fluids.pump.PumpBlock.FACING)) {
            return state.getValue(com.simibubi.create.content.fluids.pump.PumpBlock.FACING).getAxis() == direction.getAxis();
        }
        return false;
    }

    /**
     * Returns the live set, so changes made by a caller alter this network's topology.
     */
    public Set<BlockPos> getPipeBlocks() {
        return pipeBlocks;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public java.util.List<PneumaticItem> getActiveItems() {
        return activeItems;
    }
}
