// Stand-in for the host: dev.engine_room.flywheel.lib.transform.TransformStack (chained transforms).
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;

public interface TransformStack<Self extends TransformStack<Self>> {
    static PoseTransformStack of(PoseStack stack) { return new PoseTransformStack(stack); }
}
