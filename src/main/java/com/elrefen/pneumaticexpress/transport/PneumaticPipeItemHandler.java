/*
 * Lets a pipe face act as a single insert-only slot: the slot always reads as empty, and
 * extraction always returns empty. insertItem works only on the server. It finds the pipe's
 * network, requires airflow, and asks the network for a flow direction for this side and stack.
 * Then it either reports that the whole stack is accepted, when simulating, or spawns a
 * PneumaticItem that carries a copy of the stack at the network's effective speed. It then marks
 * the manager dirty and plays a suction sound. Stacks are accepted all or nothing.
 */
package com.elrefen.pneumaticexpress.transport;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.network.PneumaticNetwork;
import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;
import com.elrefen.pneumaticexpress.sound.ModSounds;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Implements {@link IItemHandler} so that external inserters such as chutes and funnels
 * can push items directly into the Pneumatic Express pipe network.
 * 
 * Inserted stacks are added to the network as travelling {@link PneumaticItem}s.
 */
public class PneumaticPipeItemHandler implements IItemHandler {

    private final Level level;
    private final BlockPos pipePos;
    private final Direction side;

    public PneumaticPipeItemHandler(Level level, BlockPos pipePos, Direction side) {
        this.level = level;
        this.pipePos = pipePos;
        // A null side defaults to UP, so flow lookups always get a direction.
        this.side = side != null ? side : Direction.UP;
    }

    @Override
    public int getSlots() {
        return 1;
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        // Returning the stack unchanged means nothing was accepted.
        if (stack.isEmpty() || level.isClientSide) return stack;

        if (level instanceof ServerLevel serverLevel) {
            PneumaticNetwork network = PneumaticNetworkManager.get().findNetworkForPipe(serverLevel, pipePos);
            // A source speed below 0.1, for example 0.05, counts as no airflow and rejects the
            // stack.
            if (network == null || network.getSourceSpeedMagnitude() < 0.1f) return stack;

            // Direction the inserted item will flow in from this side
            Direction flowDir = network.getFlowDirectionAt(serverLevel, pipePos, this.side, stack);
            if (flowDir == null) return stack;

            // Simulation runs after the same checks as a real insert, so both give the same
            // answer, but it spawns no item.
            if (simulate) {
                return ItemStack.EMPTY; // Would accept the whole stack
            }

            // The copy keeps later changes to the caller's stack from affecting the travelling
            // item.
            ItemStack insertedStack = stack.copy();
            float speed = network.getEffectiveSpeed();
            PneumaticItem item = new PneumaticItem(UUID.randomUUID(), insertedStack, pipePos, flowDir, speed);
            network.addItem(item);
            
            // Marks the manager dirty so its saved data includes the new item.
            PneumaticNetworkManager.get().markDirty(serverLevel);
            
            // Play suction sound effect
            serverLevel.playSound(null, pipePos, ModSounds.PNEUMATIC_SUCTION.get(), SoundSource.BLOCKS, 0.8f, 1.25f);
            CreatePneumaticExpress.LOGGER.info("[Pneumatics] Injected item {} via Chute/Funnel into pipe at {} flowing {}", insertedStack, pipePos, flowDir);

            return ItemStack.EMPTY;
        }

        // Any server-side Level that is not a ServerLevel rejects the stack.
        return stack;
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        return ItemStack.EMPTY; // Extraction is not supported
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return true;
    }
}
