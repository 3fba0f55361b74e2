// Stand-in for the host: Catnip fluid drawing (net.createmod.catnip.render.FluidRenderHelper); tiled fluid faces into a vertex consumer.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class FluidRenderHelper {
    public static VertexConsumer getFluidBuilder(MultiBufferSource buffer) { return buffer.getBuffer(RenderType.translucent()); }

    public static void renderStillTiledFace(Direction dir, float left, float down, float right, float up, float depth,
                                            VertexConsumer builder, PoseStack ms, int light, int color, TextureAtlasSprite texture) {
        renderTiledFace(dir, left, down, right, up, depth, builder, ms, light, color, texture, 1);
    }

    /** One quad per whole-block tile the face crosses; the sprite repeats every 1 / textureScale blocks. */
    public static void renderTiledFace(Direction dir, float left, float down, float right, float up, float depth,
                                       VertexConsumer builder, PoseStack ms, int light, int color, TextureAtlasSprite texture, float textureScale) {
        for (float x0 = left; x0 < right; ) {
            float tileX = (float) Math.floor(x0), x1 = Math.min(tileX + 1, right);
            for (float y0 = down; y0 < up; ) {
                float tileY = (float) Math.floor(y0), y1 = Math.min(tileY + 1, up);
                float u0 = texture.getU((x0 - tileX) * textureScale), u1 = texture.getU((x1 - tileX) * textureScale);
                float v0 = texture.getV((y0 - tileY) * textureScale), v1 = texture.getV((y1 - tileY) * textureScale);
                vertex(builder, ms, dir, x0, y0, depth, u0, v0, color, light);
                vertex(builder, ms, dir, x0, y1, depth, u0, v1, color, light);
                vertex(builder, ms, dir, x1, y1, depth, u1, v1, color, light);
                vertex(builder, ms, dir, x1, y0, depth, u1, v0, color, light);
                y0 = y1;
            }
            x0 = x1;
        }
    }

    private static void vertex(VertexConsumer builder, PoseStack ms, Direction dir, float a, float b, float depth, float u, float v, int color, int light) {
        PoseStack.Pose pose = ms.last();
        float x = dir.getAxis() == Direction.Axis.X ? depth : a;
        float y = dir.getAxis() == Direction.Axis.Y ? depth : b;
        float z = switch (dir.getAxis()) { case X -> a; case Y -> b; case Z -> depth; };
        builder.addVertex(pose, x, y, z).setColor(color).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(light)
                .setNormal(pose, dir.getStepX(), dir.getStepY(), dir.getStepZ());
    }
}
