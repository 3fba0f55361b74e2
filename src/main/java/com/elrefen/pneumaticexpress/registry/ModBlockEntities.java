/*
 * Registers one block entity type that reuses Create's fluid pipe block entity for every pipe
 * block declared in ModBlocks: the transparent, clear and frosted pipes and each coloured frosted
 * pipe. The supplier runs only when the register fires, so it can resolve the block holders from
 * ModBlocks. register must be called with the mod event bus before any of these pipes are placed.
 */
package com.elrefen.pneumaticexpress.registry;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CreatePneumaticExpress.MOD_ID);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<FluidPipeBlockEntity>> TRANSPARENT_FLUID_PIPE =
            BLOCK_ENTITIES.register("transparent_fluid_pipe", () -> {
                // Any new pipe block must be added to this list, or it cannot hold this block
                // entity.
                List<Block> validBlocks = new ArrayList<>();
                validBlocks.add(ModBlocks.TRANSPARENT_FLUID_PIPE.get());
                validBlocks.add(ModBlocks.CLEAR_FLUID_PIPE.get());
                validBlocks.add(ModBlocks.FROSTED_FLUID_PIPE.get());
                ModBlocks.COLORED_FROSTED_PIPES.values().forEach(b -> validBlocks.add(b.get()));

                // The factory reads this same holder, which works because it only runs when a
                // block entity is created, after the holder is bound; build gets null because no
                // data fixer type is used.
                return BlockEntityType.Builder.of((pos, state) -> new FluidPipeBlockEntity(ModBlockEntities.TRANSPARENT_FLUID_PIPE.get(), pos, state),
                        validBlocks.toArray(Block[]::new)).build(null);
            });

    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
