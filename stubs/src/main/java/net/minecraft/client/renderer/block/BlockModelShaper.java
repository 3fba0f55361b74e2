// Stand-in for the host: block model names (net.minecraft.client.renderer.block.BlockModelShaper); the model name of a block state.
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.stream.Collectors;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockModelShaper {
    /** e.g. create:fluid_pipe#down=false,east=true,... (properties by name). */
    public static ModelResourceLocation stateToModelLocation(BlockState state) {
        String variant = state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getName()))
                .map(e -> e.getKey().getName() + "=" + valueName(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
        return new ModelResourceLocation(BuiltInRegistries.BLOCK.getKey(state.getBlock()), variant);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
