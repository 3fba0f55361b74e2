// Stand-in for the host: com.tterrag.registrate.util.entry.BlockEntry.
package com.tterrag.registrate.util.entry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntry<T extends Block> {
    private final ResourceLocation id;
    private final T block;

    public BlockEntry(ResourceLocation id, T block) {
        this.id = id;
        this.block = block;
    }

    public T get() { return block; }
    public ResourceLocation getId() { return id; }
    public BlockState getDefaultState() { return block.defaultBlockState(); }
    public boolean has(BlockState state) { return state.is(block); }
}
