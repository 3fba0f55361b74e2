// Stand-in for the host: net.minecraft.client.renderer.MultiBufferSource (recording buffers).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final List<String> batches = new ArrayList<>();
        private final Map<RenderType, Recorder> pending = new LinkedHashMap<>();
        @Override public VertexConsumer getBuffer(RenderType renderType) { return pending.computeIfAbsent(renderType, t -> new Recorder()); }

        public void endBatch() {
            pending.forEach((type, r) -> {
                if (r.vertices > 0) batches.add(String.format("%s: %d quads in %.2f,%.2f,%.2f .. %.2f,%.2f,%.2f",
                        type, r.vertices / 4, r.min.x, r.min.y, r.min.z, r.max.x, r.max.y, r.max.z));
            });
            pending.clear();
        }
    }

    /**
     * Only counts vertices and tracks their bounds; nothing is drawn.
     */
    class Recorder implements VertexConsumer {
        int vertices;
        final Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);

        @Override public VertexConsumer addVertex(float x, float y, float z) {
            min.min(new Vector3f(x, y, z));
            max.max(new Vector3f(x, y, z));
            vertices++;
            return this;
        }
    }
}
