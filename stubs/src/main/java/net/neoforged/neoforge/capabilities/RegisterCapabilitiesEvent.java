// Stand-in for the host: net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent (registers providers).
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    /**
     * An empty block list registers nothing here, where NeoForge throws.
     */
    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        for (Block block : blocks) capability.providers.computeIfAbsent(block, k -> new ArrayList<>()).add(provider);
    }

    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType, ICapabilityProvider<? super BE, C, T> provider) {
        capability.providers.computeIfAbsent(blockEntityType, k -> new ArrayList<>()).add((level, pos, state, be, context) -> provider.getCapability((BE) be, context));
    }
}
