// Stand-in for the host: TransformStack over a PoseStack (dev.engine_room.flywheel.lib.transform.PoseTransformStack); centring and rotations on the stack's top.
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;

public final class PoseTransformStack implements TransformStack<PoseTransformStack> {
    private final PoseStack stack;
    public PoseTransformStack(PoseStack stack) { this.stack = stack; }

    public PoseTransformStack translate(float x, float y, float z) {
        stack.translate(x, y, z);
        return this;
    }

    public PoseTransformStack center() { return translate(0.5f, 0.5f, 0.5f); }
    public PoseTransformStack uncenter() { return translate(-0.5f, -0.5f, -0.5f); }

    public PoseTransformStack rotateXDegrees(float degrees) {
        stack.mulPose(new Quaternionf().rotationX((float) Math.toRadians(degrees)));
        return this;
    }

    public PoseTransformStack rotateYDegrees(float degrees) {
        stack.mulPose(new Quaternionf().rotationY((float) Math.toRadians(degrees)));
        return this;
    }
}
