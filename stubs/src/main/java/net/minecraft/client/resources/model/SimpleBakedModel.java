// Stand-in for the host: a plain baked model (net.minecraft.client.resources.model.SimpleBakedModel); one tinted quad per face, its sprite named after the model.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation name;
    private final List<BakedQuad> quads = new ArrayList<>();

    /** Stand-in: the art is missing, so the loader bakes this placeholder (no geometry) for every model name. */
    public SimpleBakedModel(ResourceLocation name) {
        this.name = name;
        TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(name);
        for (Direction d : Direction.values()) quads.add(new BakedQuad(new int[32], 0, d, sprite, true));
    }

    @Override
    public List<BakedQuad> getQuads(BlockState state, Direction direction, RandomSource random) { return direction == null ? quads : List.of(); }
    @Override public String toString() { return name.toString(); }
}
