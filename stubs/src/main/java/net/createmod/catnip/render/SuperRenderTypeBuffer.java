// Stand-in for the host: Catnip's layered buffers (net.createmod.catnip.render.SuperRenderTypeBuffer); early, default and late recording sources.
package net.createmod.catnip.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class SuperRenderTypeBuffer implements MultiBufferSource {
    private static final SuperRenderTypeBuffer INSTANCE = new SuperRenderTypeBuffer();
    public final BufferSource early = new BufferSource(), normal = new BufferSource(), late = new BufferSource();
    public static SuperRenderTypeBuffer getInstance() { return INSTANCE; }
    public VertexConsumer getEarlyBuffer(RenderType type) { return early.getBuffer(type); }

    @Override
    public VertexConsumer getBuffer(RenderType type) { return normal.getBuffer(type); }
    public VertexConsumer getLateBuffer(RenderType type) { return late.getBuffer(type); }

    public void draw() {
        early.endBatch();
        normal.endBatch();
        late.endBatch();
    }
}
