// Stand-in for the host: dev.engine_room.flywheel.lib.transform.PoseTransformStack (PoseStack transforms).
package dev.engine_room.flywheel.lib.transform;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;

public final class PoseTransformStack implements TransformStack<PoseTransformStack> {
    private final PoseStack stack;
    public PoseTransformStack(PoseStack stack) { this.stack = stack; }
    public PoseTransformStack center() { return translate(0.5); }
    public PoseTransformStack uncenter() { return translate(-0.5); }
    public PoseTransformStack rotateXDegrees(float degrees) { return rotate(new Quaternionf().rotationX((float) Math.toRadians(degrees))); }
    public PoseTransformStack rotateYDegrees(float degrees) { return rotate(new Quaternionf().rotationY((float) Math.toRadians(degrees))); }
    private PoseTransformStack translate(double d) { stack.translate(d, d, d); return this; }
    private PoseTransformStack rotate(Quaternionf q) { stack.mulPose(q); return this; }
}
