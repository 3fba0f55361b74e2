// Stand-in for the host: buffers by render type (net.minecraft.client.renderer.MultiBufferSource); BufferSource records each flushed batch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        /** Stand-in record of a flushed batch: quads and the world-space bounds of their vertices. */
        public record Batch(RenderType type, int quads, Vector3f min, Vector3f max) {
            @Override public String toString() {
                return String.format("%s: %d quads in %.2f,%.2f,%.2f .. %.2f,%.2f,%.2f", type, quads, min.x, min.y, min.z, max.x, max.y, max.z);
            }
        }

        public final List<Batch> batches = new ArrayList<>();
        private final Map<RenderType, Recorder> pending = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) { return pending.computeIfAbsent(renderType, t -> new Recorder()); }
        public void endBatch() { List.copyOf(pending.keySet()).forEach(this::endBatch); }

        public void endBatch(RenderType type) {
            Recorder r = pending.remove(type);
            if (r != null && r.vertices > 0) batches.add(new Batch(type, r.vertices / 4, r.min, r.max));
        }
    }

    /** Stand-in vertex sink: counts vertices, keeps their bounds with the frame's camera origin added back. */
    final class Recorder implements VertexConsumer {
        int vertices;
        final Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            Vec3 o = LevelRenderer.frameOrigin;
            Vector3f v = new Vector3f((float) (x + o.x), (float) (y + o.y), (float) (z + o.z));
            min.min(v);
            max.max(v);
            vertices++;
            return this;
        }

        @Override public VertexConsumer setColor(int r, int g, int b, int a) { return this; }
        @Override public VertexConsumer setUv(float u, float v) { return this; }
        @Override public VertexConsumer setUv1(int u, int v) { return this; }
        @Override public VertexConsumer setUv2(int u, int v) { return this; }
        @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }
    }
}
