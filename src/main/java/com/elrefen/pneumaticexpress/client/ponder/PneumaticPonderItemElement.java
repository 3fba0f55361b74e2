/*
 * Animates one item stack travelling along a path of waypoints inside a Ponder scene, tumbling as
 * it goes. The constructor turns the waypoints into a densely sampled path with rounded corners
 * and precomputes the running length at each point. Each tick advances a counter, and renderFirst
 * maps the elapsed time to a distance along the path, finds the position there by linear
 * interpolation and draws the item, shrunk near the ends if fading is on. Call delay before the
 * element starts ticking, because it resets the counter. Once the counter reaches totalTicks the
 * element stops drawing for good.
 */
package com.elrefen.pneumaticexpress.client.ponder;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.createmod.ponder.api.element.PonderSceneElement;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.element.PonderElementBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class PneumaticPonderItemElement extends PonderElementBase implements PonderSceneElement {
    /**
     * At full size the item is drawn at this fraction of its FIXED display size, before the fade
     * factor is applied.
     */
    private static final float BASE_SCALE = 0.36f;

    /**
     * This is the largest distance, in blocks, from a corner at which its rounding curve starts
     * and ends; buildSmoothPath caps it further on short legs.
     */
    private static final double CORNER_BEVEL = 0.42d;
    /**
     * Each rounded corner adds 11 points, steps 0 through 10.
     */
    private static final int CORNER_SUBDIVISIONS = 10;

    private final ItemStack stack;
    private final List<Vec3> sampledPoints;
    /**
     * Holds the path length from point 0 up to point i. Index 0 is 0 and the values never
     * decrease, which the scan in sampleAtDistance relies on.
     */
    private final float[] cumulativeDistances;
    private final float totalLength;
    private final float totalTicks;

    private float delayTicks = 0.0f;
    private boolean fadeIn = true;
    private boolean fadeOut = true;

    private float currentTick = 0.0f;
    private boolean alive = true;

    public PneumaticPonderItemElement(ItemStack stack, List<Vec3> waypoints, float totalTicks) {
        this.stack = stack;
        // The floor of 1 keeps the time division in renderFirst away from zero or a negative
        // divisor.
        this.totalTicks = Math.max(1.0f, totalTicks);

        this.sampledPoints = buildSmoothPath(waypoints);
        this.cumulativeDistances = computeCumulativeDistances(this.sampledPoints);
        // An empty path gives length 0, and renderFirst then returns early on the empty point
        // list.
        this.totalLength = cumulativeDistances.length == 0 ? 0.0f : cumulativeDistances[cumulativeDistances.length - 1];
    }

    public PneumaticPonderItemElement delay(float ticks) {
        this.delayTicks = Math.max(0.0f, ticks);
        // Starting below zero spends the delay before time reaches 0, and renderFirst skips
        // negative times, so the whole lifetime is delay plus totalTicks ticks.
        this.currentTick = -this.delayTicks;
        return this;
    }

    public PneumaticPonderItemElement fadeScale(boolean fadeIn, boolean fadeOut) {
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        return this;
    }

    public boolean isAlive() {
        return alive;
    }

    @Override
    public void tick(PonderScene scene) {
        if (!alive) return;
        currentTick += 1.0f;
        if (currentTick >= totalTicks) {
            alive = false;
        }
    }

    @Override
    public void renderFirst(PonderLevel level, MultiBufferSource buffer, GuiGraphics graphics, float pt) {
        if (!alive || sampledPoints.isEmpty() || !isVisible()) return;

        // Adding the partial tick lets the item move smoothly between whole ticks.
        float time = currentTick + pt;
        if (time < 0 || time > totalTicks) return;

        float progress = Mth.clamp(time / totalTicks, 0f, 1f);
        float distance = progress * totalLength;
        Vec3 pos = sampleAtDistance(distance);

        float scaleFactor = 1.0f;
        // With fading on at both ends, progress 0.05 gives lerp(0.5, 0.2, 1) = 0.6, and progress
        // 0.94 gives (0.06 / 0.12) = 0.5, so the scale is 0.575.
        if (fadeIn && progress < 0.10f) {
            scaleFactor = Mth.lerp(progress / 0.10f, 0.2f, 1.0f);
        }
        if (fadeOut && progress > 0.88f) {
            scaleFactor = Math.min(scaleFactor, Mth.lerp((1.0f - progress) / 0.12f, 0.15f, 1.0f));
        }

        PoseStack ms = graphics.pose();
        ms.pushPose();
        ms.translate(pos.x, pos.y, pos.z);

        float scale = BASE_SCALE * scaleFactor;
        ms.scale(scale, scale, scale);

        // Deterministic tumble derived from travelled distance and the item.
        float spinAngle = (distance * 135.0f) + (Math.abs(stack.getItem().hashCode()) % 360);
        ms.mulPose(Axis.YP.rotationDegrees(spinAngle));
        ms.mulPose(Axis.XP.rotationDegrees(spinAngle * 0.65f));
        ms.mulPose(Axis.ZP.rotationDegrees(spinAngle * 0.35f));

        // A SuperRenderTypeBuffer is drawn through its early buffer; any other buffer is used as
        // given.
        MultiBufferSource itemBuffer = buffer instanceof SuperRenderTypeBuffer srb ? srb::getEarlyBuffer : buffer;
        // Light is sampled at the block that holds the item's current position.
        int light = LevelRenderer.getLightColor(level, BlockPos.containing(pos));

        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
        BakedModel model = itemRenderer.getModel(stack, level, null, 0);

        itemRenderer.render(
                stack,
                ItemDisplayContext.FIXED,
                false,
                ms,
                itemBuffer,
                light,
                OverlayTexture.NO_OVERLAY,
                model
        );

        ms.popPose();
    }

    @Override
    public void renderLayer(PonderLevel level, MultiBufferSource buffer, RenderType type, GuiGraphics graphics, float pt) {
        // no-op
    }

    @Override
    public void renderLast(PonderLevel level, MultiBufferSource buffer, GuiGraphics graphics, float pt) {
        // no-op
    }

    private Vec3 sampleAtDistance(float targetDist) {
        int count = sampledPoints.size();
        // With a single point, or when every point coincides, the first point is the only
        // position.
        if (count == 1 || totalLength <= 0.00001f) return sampledPoints.get(0);

        // The scan finds the first point whose running length reaches the target, and the last
        // segment catches any overshoot. For example, with lengths [0, 1, 3] and target 2, i is 2,
        // the segment is 2 long and t is 0.5, which gives the midpoint of points 1 and 2.
        for (int i = 1; i < count; i++) {
            float d1 = cumulativeDistances[i];
            if (targetDist <= d1 || i == count - 1) {
                float d0 = cumulativeDistances[i - 1];
                float segLen = d1 - d0;
                float t = segLen > 0.00001f ? Mth.clamp((targetDist - d0) / segLen, 0f, 1f) : 0f;
                return sampledPoints.get(i - 1).lerp(sampledPoints.get(i), t);
            }
        }

        return sampledPoints.get(count - 1);
    }

    // We only round actual corners; straight waypoints are preserved.
    private static List<Vec3> buildSmoothPath(List<Vec3> waypoints) {
        List<Vec3> out = new ArrayList<>();
        if (waypoints == null || waypoints.isEmpty()) return out;
        if (waypoints.size() <= 2) {
            out.addAll(waypoints);
            return out;
        }

        out.add(waypoints.get(0));
        for (int i = 1; i < waypoints.size() - 1; i++) {
            Vec3 prev = waypoints.get(i - 1);
            Vec3 corner = waypoints.get(i);
            Vec3 next = waypoints.get(i + 1);

            Vec3 inVec = corner.subtract(prev);
            Vec3 outVec = next.subtract(corner);
            double inLen = inVec.length();
            double outLen = outVec.length();
            // A zero-length leg, such as one from a repeated waypoint, has no direction, so the
            // corner is kept as a plain point.
            if (inLen < 0.0001d || outLen < 0.0001d) {
                out.add(corner);
                continue;
            }

            Vec3 inDir = inVec.scale(1.0d / inLen);
            Vec3 outDir = outVec.scale(1.0d / outLen);
            double dot = inDir.dot(outDir);

            // A dot product above 0.995 means the legs are nearly parallel, so no rounding is
            // added.
            if (dot > 0.995d) {
                out.add(corner);
                continue;
            }

            // Capping at 45% of the shorter leg keeps the curves of the two corners on a shared
            // leg from overlapping. For example, legs of 0.6 and 2 give min(0.42, 0.27) = 0.27.
            double bevel = Math.min(CORNER_BEVEL, Math.min(inLen, outLen) * 0.45d);
            Vec3 entry = corner.subtract(inDir.scale(bevel));
            Vec3 exit = corner.add(outDir.scale(bevel));

            // This quadratic Bézier runs from entry to exit with the corner as its control point.
            // The curve replaces the corner, which itself is not added.
            for (int step = 0; step <= CORNER_SUBDIVISIONS; step++) {
                double t = step / (double) CORNER_SUBDIVISIONS;
                double omt = 1.0d - t;
                Vec3 pt = entry.scale(omt * omt)
                        .add(corner.scale(2.0d * omt * t))
                        .add(exit.scale(t * t));
                out.add(pt);
            }
        }

        out.add(waypoints.get(waypoints.size() - 1));
        return out;
    }

    private static float[] computeCumulativeDistances(List<Vec3> points) {
        // dists[0] keeps its default of 0, which matches the path start.
        float[] dists = new float[points.size()];
        float acc = 0.0f;
        for (int i = 1; i < points.size(); i++) {
            acc += (float) points.get(i).distanceTo(points.get(i - 1));
            dists[i] = acc;
        }
        return dists;
    }
}
