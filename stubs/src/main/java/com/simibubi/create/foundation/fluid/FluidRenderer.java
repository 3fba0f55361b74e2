// Stand-in for the host: com.simibubi.create.foundation.fluid.FluidRenderer (pipe fluid streams).
package com.simibubi.create.foundation.fluid;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import dev.engine_room.flywheel.lib.transform.TransformStack;
import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.render.FluidRenderHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.InventoryMenu;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

public class FluidRenderer {
    // A box along the side, from the face inward or the centre out.
    public static void renderFluidStream(FluidStack fluidStack, Direction direction, float radius, float progress, boolean inbound,
                                         MultiBufferSource buffer, PoseStack ms, int light) {
        var looks = IClientFluidTypeExtensions.of(fluidStack.getFluid());
        var atlas = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS);
        TextureAtlasSprite flowing = atlas.apply(looks.getFlowingTexture(fluidStack)), still = atlas.apply(looks.getStillTexture(fluidStack));
        int color = looks.getTintColor(fluidStack);
        var builder = FluidRenderHelper.getFluidBuilder(buffer);
        var flow = inbound ? direction.getOpposite() : direction;
        float top = inbound ? 1 : 0.5f, bottom = top - 0.5f * Math.min(1, Math.max(0, progress));
        if (top - bottom <= 0) return;
        ms.pushPose();
        TransformStack.of(ms).center().rotateYDegrees(AngleHelper.horizontalAngle(flow))
                .rotateXDegrees(flow == Direction.UP ? 180 : flow == Direction.DOWN ? 0 : 270).uncenter();
        ms.translate(0.5, 0, 0.5);
        for (int i = 0; i < 4; i++) {
            renderFlowingTiledFace(Direction.SOUTH, -radius, bottom, radius, top, radius, builder, ms, light, color, flowing);
            TransformStack.of(ms).rotateYDegrees(90);
        }
        if (progress < 1) FluidRenderHelper.renderStillTiledFace(Direction.DOWN, -radius, -radius, radius, radius, bottom, builder, ms, light, color, still);
        ms.popPose();
    }

    public static void renderFlowingTiledFace(Direction dir, float left, float down, float right, float up, float depth,
                                              VertexConsumer builder, PoseStack ms, int light, int color, TextureAtlasSprite texture) {
        // Uses the still-face tiling, whereas Create tiles flowing textures at half scale.
        FluidRenderHelper.renderStillTiledFace(dir, left, down, right, up, depth, builder, ms, light, color, texture);
    }
}
