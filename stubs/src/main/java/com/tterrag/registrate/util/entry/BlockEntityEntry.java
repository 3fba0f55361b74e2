// Stand-in for the host: Registrate's block entity entry (com.tterrag.registrate.util.entry.BlockEntityEntry); holds one registered Create block entity type.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityEntry<T extends BlockEntity> implements Supplier<BlockEntityType<T>> {
    private BlockEntityType<T> type;

    /** Host-internal: binds the registered type. */
    public void bind(BlockEntityType<T> type) { this.type = type; }

    @Override
    public BlockEntityType<T> get() { return type; }
}
