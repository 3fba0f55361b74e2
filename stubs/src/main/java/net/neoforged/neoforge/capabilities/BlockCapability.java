// Stand-in for the host: net.neoforged.neoforge.capabilities.BlockCapability (provider look-up).
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    // Keyed by Block (registerBlock) or BlockEntityType (registerBlockEntity).
    final Map<Object, List<IBlockCapabilityProvider<T, C>>> providers = new HashMap<>();

    /**
     * The name and class are ignored and each call makes a new capability, where NeoForge gives
     * one shared capability per name.
     */
    public static <T> BlockCapability<T, Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return new BlockCapability<>();
    }

    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        if (state == null) state = level.getBlockState(pos);
        if (blockEntity == null) blockEntity = level.getBlockEntity(pos);
        for (Object key : new Object[] { state.getBlock(), blockEntity == null ? null : blockEntity.getType() }) {
            for (IBlockCapabilityProvider<T, C> provider : providers.getOrDefault(key, List.of())) {
                T found = provider.getCapability(level, pos, state, blockEntity, context);
                if (found != null) return found;
            }
        }
        return null;
    }
}
