/*
 * Declares the fluid pipe blocks: a copper-like transparent pipe, clear and frosted pipes with
 * glass sounds, and one frosted pipe for each dye colour except white. Every block is a
 * TransparentFluidPipeBlock that copies copper block properties but is not solid and does not
 * occlude, so neighbouring faces still render behind it. Static fields initialize from top to
 * bottom, so BLOCKS must exist before any holder is created. ModItems and ModBlockEntities build
 * their own entries from these holders.
 */
package com.elrefen.pneumaticexpress.registry;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.block.TransparentFluidPipeBlock;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(CreatePneumaticExpress.MOD_ID);

    public static final DeferredBlock<TransparentFluidPipeBlock> TRANSPARENT_FLUID_PIPE =
            BLOCKS.register("transparent_fluid_pipe", () -> new TransparentFluidPipeBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_BLOCK).forceSolidOff().noOcclusion()
            ));

    public static final DeferredBlock<TransparentFluidPipeBlock> CLEAR_FLUID_PIPE =
            registerGlassPipe("clear_fluid_pipe");

    public static final DeferredBlock<TransparentFluidPipeBlock> FROSTED_FLUID_PIPE =
            registerGlassPipe("frosted_fluid_pipe");

    /**
     * White is skipped, so with the 16 dye colours this map holds 15 entries.
     */
    public static final Map<DyeColor, DeferredBlock<TransparentFluidPipeBlock>> COLORED_FROSTED_PIPES = createColoredFrostedPipes();

    /**
     * Differs from the transparent pipe's properties only by the glass sound type.
     */
    private static DeferredBlock<TransparentFluidPipeBlock> registerGlassPipe(String name) {
        return BLOCKS.register(name, () -> new TransparentFluidPipeBlock(
                BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_BLOCK).sound(SoundType.GLASS).forceSolidOff().noOcclusion()
        ));
    }

    private static Map<DyeColor, DeferredBlock<TransparentFluidPipeBlock>> createColoredFrostedPipes() {
        Map<DyeColor, DeferredBlock<TransparentFluidPipeBlock>> map = new EnumMap<>(DyeColor.class);
        for (DyeColor color : DyeColor.values()) {
            if (color != DyeColor.WHITE) {
                // The id is the colour's serialized name plus a suffix, for example
                // "red_frosted_fluid_pipe" for RED.
                map.put(color, registerGlassPipe(color.getSerializedName() + "_frosted_fluid_pipe"));
            }
        }
        // EnumMap keeps dye order for iteration, and the unmodifiable wrapper stops other classes
        // from adding entries after registration.
        return Collections.unmodifiableMap(map);
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
