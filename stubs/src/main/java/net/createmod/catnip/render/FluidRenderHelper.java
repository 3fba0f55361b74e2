// Stand-in for the host: net.createmod.catnip.render.FluidRenderHelper (tiled fluid faces).
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class FluidRenderHelper {
    public static VertexConsumer getFluidBuilder(MultiBufferSource buffer) { return buffer.getBuffer(RenderType.translucent()); }

    // One quad per block tile crossed; only positions are recorded.
    public static void renderStillTiledFace(Direction dir, float left, float down, float right, float up, float depth,
                                            VertexConsumer builder, PoseStack ms, int light, int color, TextureAtlasSprite texture) {
        // The light, color and texture arguments are ignored, so the recorded quads carry no
        // texture coordinates, tint or lighting, whereas the library's version draws each tile
        // textured, tinted and lit.
        for (float x0 = left; x0 < right; ) {
            float x1 = Math.min((float) Math.floor(x0) + 1, right);
            for (float y0 = down; y0 < up; ) {
                float y1 = Math.min((float) Math.floor(y0) + 1, up);
                vertex(builder, ms, dir, x0, y0, depth);
                vertex(builder, ms, dir, x0, y1, depth);
                vertex(builder, ms, dir, x1, y1, depth);
                vertex(builder, ms, dir, x1, y0, depth);
                y0 = y1;
            }
            x0 = x1;
        }
    }

    private static void vertex(VertexConsumer builder, PoseStack ms, Direction dir, float a, float b, float depth) {
        switch (dir.getAxis()) {
            case X -> builder.addVertex(ms.last(), depth, b, a);
            case Y -> builder.addVertex(ms.last(), a, depth, b);
            case Z -> builder.addVertex(ms.last(), a, b, depth);
        }
    }
}
