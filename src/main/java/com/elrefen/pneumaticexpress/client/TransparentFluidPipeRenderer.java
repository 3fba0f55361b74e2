/*
 * Draws the fluid inside transparent pipes from the block entity's Create fluid transport
 * behaviour. renderSafe gathers the flows with positive progress into six-slot arrays indexed by
 * each direction's 3D data value. It treats the pipe as a junction when fluid reaches the centre
 * and the flows aren't all on one axis. Without a junction each flow is drawn as a standard Create
 * fluid stream; with one, a core cube and square arms are built face by face. Both paths pass
 * progress through adjustEndpointValue, and resolveAssets supplies sprites, tint and light.
 */
package com.elrefen.pneumaticexpress.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.fluids.PipeConnection.Flow;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.renderer.SafeBlockEntityRenderer;
import com.simibubi.create.foundation.fluid.FluidRenderer;

import dev.engine_room.flywheel.lib.transform.TransformStack;

import net.createmod.catnip.data.Iterate;
import net.createmod.catnip.math.AngleHelper;
import net.createmod.catnip.render.FluidRenderHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.fluids.FluidStack;

/**
 * Renders the fluid flowing through transparent pipes, drawing a central core
 * with arms where flows meet at a junction.
 */
public class TransparentFluidPipeRenderer extends SafeBlockEntityRenderer<FluidPipeBlockEntity> {

	/**
	 * Half-width of a stream: 3/16 of a block, so streams, arms and the core are all 6/16 wide.
	 */
	private static final float STREAM_RADIUS = 0.1875f;

	public TransparentFluidPipeRenderer(BlockEntityRendererProvider.Context context) {
		super();
	}

	@Override
	protected void renderSafe(FluidPipeBlockEntity be, float partialTicks, PoseStack ms,
							  MultiBufferSource buffer, int light, int overlay) {
		FluidTransportBehaviour transport = be.getBehaviour(FluidTransportBehaviour.TYPE);
		if (transport == null) return;

		Level level = be.getLevel();
		BlockPos pos = be.getBlockPos();
		Flow[] flows = new Flow[6];
		float[] values = new float[6];
		int activeCount = 0;

		boolean hasCenterFluid = false;
		FluidStack centerFluid = FluidStack.EMPTY;

		for (var side : Iterate.directions) {
			Flow flow = transport.getFlow(side);
			// Flows that are absent, empty or without progress leave their slot null, and later
			// loops skip null slots.
			if (flow == null || flow.fluid.isEmpty() || flow.progress == null) continue;

			float val = flow.progress.getValue(partialTicks);
			if (val <= 0) continue;

			int idx = side.get3DDataValue();
			flows[idx] = flow;
			values[idx] = val;
			activeCount++;

			// Fluid is at the centre once an inbound flow has essentially arrived (≥0.9999) or any
			// flow is outbound; the first such flow in iteration order supplies the core's fluid.
			if (val >= 0.9999F || !flow.inbound) {
				hasCenterFluid = true;
				if (centerFluid.isEmpty()) {
					centerFluid = flow.fluid;
				}
			}
		}

		if (activeCount == 0) return;

		// E.g. inbound from north with outbound south is collinear and drawn as plain streams;
		// adding a flow on east makes a junction.
		boolean hasJunction = hasCenterFluid && hasNonCollinearFlows(flows);

		if (!hasJunction) {
			// no junction, render each stream.
			renderStraightOrAnimating(transport, level, pos, flows, values, ms, buffer, light);
			return;
		}

		// in a junction, we need to render a core with arms.
		renderJunctionFlows(transport, level, pos, flows, values, centerFluid, ms, buffer, light);
	}

	/**
	 * Takes the first active side and returns true as soon as another active side is not its
	 * opposite; one side, or two opposite sides, yields false.
	 */
	private static boolean hasNonCollinearFlows(Flow[] flows) {
		Direction first = null;
		for (var d : Iterate.directions) {
			if (flows[d.get3DDataValue()] == null) continue;
			if (first == null) {
				first = d;
			} else if (d != first.getOpposite()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renders each active flow as its own fluid stream.
	 */
	private static void renderStraightOrAnimating(FluidTransportBehaviour transport, Level level, BlockPos pos,
			Flow[] flows, float[] values, PoseStack ms, MultiBufferSource buffer, int light) {
		
		for (var side : Iterate.directions) {
			int idx = side.get3DDataValue();
			Flow flow = flows[idx];
			if (flow == null) continue;

			// Progress of exactly 1 may be lowered slightly here before Create draws the stream.
			float value = adjustEndpointValue(transport, level, pos, flows, side, values[idx], flow.inbound);

			FluidRenderer.renderFluidStream(flow.fluid, side, STREAM_RADIUS, value, flow.inbound, buffer, ms, light);
		}
	}

	/**
	 * Renders fluid junctions: a core cube at the pipe center plus an arm for each active flow,
	 * using {@link FluidRenderHelper#renderStillTiledFace} and FluidRenderer.renderFlowingTiledFace.
	 */
	private static void renderJunctionFlows(FluidTransportBehaviour transport, Level level, BlockPos pos, Flow[] flows, float[] values,
			FluidStack centerFluid, PoseStack ms, MultiBufferSource buffer, int light) {

		VertexConsumer builder = FluidRenderHelper.getFluidBuilder(buffer);
		// Core spans 5/16 to 11/16 on each axis, matching the 6/16 stream width.
		float cMin = 0.3125f;
		float cMax = 0.6875f;

		boolean[] armTouchesCore = new boolean[6];
		for (var side : Iterate.directions) {
			int idx = side.get3DDataValue();
			Flow flow = flows[idx];
			if (flow == null) continue;
			float rawVal = values[idx];
			// An arm reaches the core if it is inbound and fully arrived, or outbound beyond
			// 0.375; 0.375 is where an outbound arm's far end leaves the core face (0.5 −
			// 0.5·0.375 = 0.3125).
			if ((flow.inbound && rawVal >= 0.9999F) || (!flow.inbound && rawVal > 0.375F)) {
				armTouchesCore[idx] = true;
			}
		}

		// core faces are only drawn where no arm covers them
		if (!centerFluid.isEmpty()) {
			FluidRenderAssets coreAssets = resolveAssets(centerFluid, light);

			for (Direction face : Iterate.directions) {
				if (!armTouchesCore[face.get3DDataValue()]) {
					// Positive-facing faces sit at cMax and negative-facing faces at cMin.
					float depth = face.getAxisDirection() == Direction.AxisDirection.POSITIVE ? cMax : cMin;
					FluidRenderHelper.renderStillTiledFace(face, cMin, cMin, cMax, cMax, depth,
							builder, ms, coreAssets.light, coreAssets.color, coreAssets.stillSprite);
				}
			}
		}

		// renders the arms
		for (var side : Iterate.directions) {
			int idx = side.get3DDataValue();
			Flow flow = flows[idx];
			if (flow == null) continue;

			float value = adjustEndpointValue(transport, level, pos, flows, side, values[idx], flow.inbound);

			// Same threshold as above: an outbound arm at or below 0.375 would have zero or
			// negative length.
			if (!flow.inbound && value <= 0.375F) continue;

			float yTop;
			float yBottom;
			boolean drawCap;

			// Inbound: value 0.4 gives yBottom 0.8; value 1 reaches 0.5 but is clamped to 0.6875
			// so the arm stops at the core face. The cap is drawn only below 0.625, where 1 −
			// 0.5·0.625 meets the core.
			if (flow.inbound) {
				yTop = 1.0F;
				float reached = 1.0F - 0.5F * value;
				yBottom = Math.max(cMax, reached);
				drawCap = value < 0.625F;
			} else {
				// Outbound: the arm runs from the core face down to 0.5 − 0.5·value, e.g. 0.25 at
				// value 0.5 and 0 at value 1, where the cap is dropped.
				yTop = cMin;
				yBottom = 0.5F - 0.5F * value;
				drawCap = value < 1.0F;
			}

			// Zero-length arms are skipped.
			if (yTop - yBottom <= 0.0001F) continue;

			FluidRenderAssets assets = resolveAssets(flow.fluid, light);
			// Each arm is built along local Y, then rotated to face the flow direction; inbound
			// fluid moves away from its side, hence the opposite.
			Direction flowDir = flow.inbound ? side.getOpposite() : side;

			ms.pushPose();
			TransformStack.of(ms).center()
					.rotateYDegrees(AngleHelper.horizontalAngle(flowDir))
					.rotateXDegrees(flowDir == Direction.UP ? 180 : flowDir == Direction.DOWN ? 0 : 270)
					.uncenter();
			// Centres the arm in X and Z so its faces at ±STREAM_RADIUS sit around the pipe axis.
			ms.translate(0.5, 0.0, 0.5);

			// Each pass draws one SOUTH face, then turns the outer pose 90°, giving all four sides
			// of the square arm.
			for (int i = 0; i < 4; i++) {
				ms.pushPose();
				FluidRenderer.renderFlowingTiledFace(Direction.SOUTH,
						-STREAM_RADIUS, yBottom, STREAM_RADIUS, yTop, STREAM_RADIUS,
						builder, ms, assets.light, assets.color, assets.flowSprite);
				ms.popPose();
				TransformStack.of(ms).rotateYDegrees(90);
			}

			// Closes the leading end of the fluid at yBottom.
			if (drawCap) {
				FluidRenderHelper.renderStillTiledFace(Direction.DOWN,
						-STREAM_RADIUS, -STREAM_RADIUS, STREAM_RADIUS, STREAM_RADIUS, yBottom,
						builder, ms, assets.light, assets.color, assets.stillSprite);
			}

			ms.popPose();
		}
	}

	private static float adjustEndpointValue(FluidTransportBehaviour transport, Level level, BlockPos pos,
											 Flow[] flows, Direction side, float value, boolean inbound) {
		// Only a progress of exactly 1 can change; anything else passes through.
		if (value != 1) return value;

		// Inbound at 1 stays 1 only if another flow exists in this pipe; a lone inbound flow is
		// lowered by 1e-6.
		if (inbound) {
			for (var other : Iterate.directions) {
				if (other != side && flows[other.get3DDataValue()] != null) return value;
			}
			return value - 1.0E-6f;
		}

		// Outbound at 1 keeps its value only when the neighbouring pipe's facing flow is inbound
		// or complete; with no level, no neighbour behaviour or no such flow it is lowered by
		// 1e-6.
		if (level == null) return value - 1.0E-6f;

		FluidTransportBehaviour adjacent = BlockEntityBehaviour.get(level, pos.relative(side), FluidTransportBehaviour.TYPE);
		if (adjacent == null) return value - 1.0E-6f;

		Flow other = adjacent.getFlow(side.getOpposite());
		if (other != null && (other.inbound || other.complete)) return value;
		return value - 1.0E-6f;
	}

	/** Resolves the flowing and still sprites, tint color and light for a fluid. */
	private static FluidRenderAssets resolveAssets(FluidStack fluidStack, int light) {
		Fluid fluid = fluidStack.getFluid();
		IClientFluidTypeExtensions clientFluid = IClientFluidTypeExtensions.of(fluid);
		var atlas = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS);

		TextureAtlasSprite flowSprite = atlas.apply(clientFluid.getFlowingTexture(fluidStack));
		TextureAtlasSprite stillSprite = atlas.apply(clientFluid.getStillTexture(fluidStack));

		int color = clientFluid.getTintColor(fluidStack);
		// Block light is bits 4–7 of the packed light, raised to the fluid's own light level, e.g.
		// packed 0x00F00050 gives 5, and a fluid level of 10 gives 10.
		int blockLight = Math.max((light >> 4) & 0xf, fluid.getFluidType().getLightLevel(fluidStack));
		// Keeps the sky bits masked by 0xf00000 and stores the new block light, so the example
		// yields 0x00F000A0.
		int finalLight = (light & 0xf00000) | (blockLight << 4);

		return new FluidRenderAssets(flowSprite, stillSprite, color, finalLight);
	}

	/**
	 * Per-fluid sprites, tint and adjusted packed light, resolved per face group rather than
	 * cached.
	 */
	private record FluidRenderAssets(TextureAtlasSprite flowSprite, TextureAtlasSprite stillSprite, int color, int light) {}
}
