// Stand-in for the host: Registrate's block entry (com.tterrag.registrate.util.entry.BlockEntry); holds one registered Create block and its id.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntry<T extends Block> implements Supplier<T> {
    private final ResourceLocation id;
    private final T block;

    public BlockEntry(ResourceLocation id, T block) {
        this.id = id;
        this.block = block;
    }

    @Override
    public T get() { return block; }

    public ResourceLocation getId() { return id; }

    public BlockState getDefaultState() { return block.defaultBlockState(); }

    public boolean has(BlockState state) { return state.is(block); }

    public ItemStack asStack() { return new ItemStack(block); }
}
