/*
 * Draws every active client-side pneumatic item as a small spinning item model in world space,
 * once per frame. Items come from the client pneumatic manager, and each one supplies its
 * interpolated position, progress, previous and current movement direction and travel distance,
 * all evaluated at the frame's partial tick. An item is skipped unless the block at its drawn
 * position is air or a glass or transparent pipe, or its current pipe position holds such a pipe.
 * Every model goes into the shared buffer source, which is flushed once at the end only if
 * something was drawn.
 */
package com.elrefen.pneumaticexpress.client;

import com.elrefen.pneumaticexpress.block.TransparentFluidPipeBlock;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock;

import java.util.Collection;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import org.joml.Quaternionf;

/**
 * Renders all client-side pneumatic items as 3D floating item models inside pipes.
 * <p>
 * On the Stage.AFTER_BLOCK_ENTITIES pass, <b>all</b> active pneumatic items are
 * rendered every frame in world space.
 * <p>
 * Rotation follows the item's movement direction, interpolated smoothly
 * between directions to prevent snapping on corners.
 */
public class PneumaticItemRenderer {

	/**
	 * Base orientation per direction: identity for UP, a half turn about X for DOWN, and a yaw
	 * from the direction's Y rotation for horizontal ones, so NORTH's toYRot of 180 becomes π
	 * radians.
	 */
	private static Quaternionf directionRotation(Direction dir) {
		if (dir == Direction.UP) return new Quaternionf().rotationX(0);
		if (dir == Direction.DOWN) return new Quaternionf().rotationX((float) Math.PI);
		return new Quaternionf().rotationY((float) Math.toRadians(dir.toYRot()));
	}

	public static void renderAllItems(RenderLevelStageEvent event) {
		Collection<PneumaticItem> items = ClientPneumaticManager.get().getAllActiveItems();
		if (items.isEmpty()) return;

		Minecraft mc = Minecraft.getInstance();
		ClientLevel level = mc.level;
		if (level == null) return;

		ItemRenderer itemRenderer = mc.getItemRenderer();
		MultiBufferSource.BufferSource buffer = mc.renderBuffers().bufferSource();
		Camera camera = mc.gameRenderer.getMainCamera();
		Vec3 view = camera.getPosition();
		PoseStack ms = event.getPoseStack();
		// Fraction of the current tick, used to interpolate position, progress and travel distance
		// between ticks.
		float partialTicks = event.getPartialTick().getGameTimeDeltaPartialTick(false);
		boolean renderedAny = false;

		for (PneumaticItem item : items) {
			if (item.getItemStack().isEmpty()) continue;

			Vec3 worldPos = item.getInterpolatedPosition(partialTicks);

			// Only render items inside a see-through pipe or in open air, never inside other blocks
			BlockPos renderPos = BlockPos.containing(worldPos);
			// Two blocks are checked: where the model is actually drawn, and the pipe the item
			// logically occupies, since near pipe ends the interpolated position can fall in a
			// neighbouring block.
			BlockState state = level.getBlockState(renderPos);
			BlockState pipeState = level.getBlockState(item.getCurrentPos());
			boolean visiblePipe = state.getBlock() instanceof GlassFluidPipeBlock
					|| state.getBlock() instanceof TransparentFluidPipeBlock
					|| pipeState.getBlock() instanceof GlassFluidPipeBlock
					|| pipeState.getBlock() instanceof TransparentFluidPipeBlock;
			// Air is allowed so items between pipes stay visible; any other solid block hides the
			// item.
			if (!visiblePipe && !state.isAir()) continue;

			ms.pushPose();
			// Translating by the world position minus the camera position draws the model in
			// camera-relative space.
			ms.translate(worldPos.x - view.x, worldPos.y - view.y, worldPos.z - view.z);

			// Rotate item the same direction as the pipe it's traveling through
			float p = Mth.clamp(item.getPrevProgress() + (item.getProgress() - item.getPrevProgress()) * partialTicks, 0f, 1f);
			Direction prevDir = item.getPrevMovementDirection();
			Direction dir = item.getMovementDirection();
			// Equal directions need no blending; otherwise the slerp below turns gradually across
			// the pipe.
			if (prevDir == dir) {
				ms.mulPose(directionRotation(dir));
			} else {
				// Slerp weight is the clamped progress p: at p=0 the item faces prevDir, at p=1 it
				// faces dir, and at p=0.5 it is halfway through the corner.
				ms.mulPose(directionRotation(prevDir).slerp(directionRotation(dir), p));
			}

			// local spin for visual activity
			float continuousDistance = item.getInterpolatedTravelDistance(partialTicks);
			// hashCode % 360 lies in -359..359, so abs gives a fixed per-item phase of 0..359
			// degrees, keeping items from spinning in sync.
			int seed = Math.abs(item.getId().hashCode() % 360);
			// Spin is tied to distance travelled, not time: per block moved the item turns 144°
			// about Z, 72° about X and 43.2° about Y, so a stopped item stops spinning.
			float spinZ = continuousDistance * 360f * 0.4f + seed;
			float spinX = continuousDistance * 360f * 0.2f + seed * 0.5f;
			float spinY = continuousDistance * 360f * 0.12f + seed * 0.25f;

			ms.mulPose(Axis.ZP.rotationDegrees(spinZ));
			ms.mulPose(Axis.XP.rotationDegrees(spinX));
			ms.mulPose(Axis.YP.rotationDegrees(spinY));

			ms.scale(0.35f, 0.35f, 0.35f);

			// Light is sampled at the drawn position, not at the pipe position.
			int light = LevelRenderer.getLightColor(level, renderPos);

			renderedAny = true;
			itemRenderer.renderStatic(item.getItemStack(), ItemDisplayContext.FIXED, light, OverlayTexture.NO_OVERLAY, ms, buffer, level, 0);

			ms.popPose();
		}

		if (renderedAny) {
			// Flushing draws the batched item geometry now, at this render stage.
			buffer.endBatch();
		}
	}

}
