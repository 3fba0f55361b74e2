// Stand-in for the host: net.createmod.catnip.render.SuperRenderTypeBuffer (layered buffers, one recorder).
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class SuperRenderTypeBuffer extends MultiBufferSource.BufferSource {
    private static final SuperRenderTypeBuffer INSTANCE = new SuperRenderTypeBuffer();
    public static SuperRenderTypeBuffer getInstance() { return INSTANCE; }
    /**
     * This returns the same buffers as getBuffer, whereas the library keeps a separate early layer
     * that is drawn first.
     */
    public VertexConsumer getEarlyBuffer(RenderType type) { return getBuffer(type); }
}
