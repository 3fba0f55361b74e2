// Stand-in for the host: net.minecraft.client.resources.model.SimpleBakedModel (placeholder model).
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation name;
    private final List<BakedQuad> quads = new ArrayList<>();

    public SimpleBakedModel(ResourceLocation name) {
        this.name = name;
        var sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(name);
        for (int i = 0; i < 6; i++) quads.add(new BakedQuad(0, sprite));
    }

    /**
     * Every quad counts as unculled: a face direction gets an empty list, where the host returns
     * that face's culled quads.
     */
    @Override public List<BakedQuad> getQuads(BlockState state, Direction direction, RandomSource random) { return direction == null ? quads : List.of(); }
    @Override public String toString() { return name.toString(); }
}
