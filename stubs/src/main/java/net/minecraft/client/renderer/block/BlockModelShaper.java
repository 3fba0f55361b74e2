// Stand-in for the host: net.minecraft.client.renderer.block.BlockModelShaper (state model names).
package net.minecraft.client.renderer.block;

import java.util.stream.Collectors;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    public static ModelResourceLocation stateToModelLocation(BlockState state) {
        String variant = state.getValues().entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).sorted().collect(Collectors.joining(","));
        return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), variant);
    }
}
