// Stand-in for the host: level renderer (net.minecraft.client.renderer.LevelRenderer); a recorded frame: chunk models by layer, block entity renderers, stage events.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.NeoForge;

public class LevelRenderer {
    /** Stand-in: camera position during a level frame (poses are camera-relative there), else zero; recorders add it back. */
    public static Vec3 frameOrigin = Vec3.ZERO;
    /** Stand-in records of the last frame: "pos layer model: N quads [tint] [sprites]" and "pos type: [batches]". */
    public final List<String> chunkDraws = new ArrayList<>(), blockEntityDraws = new ArrayList<>();
    private Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;

    /** Stand-in: no light engine, so full sky light and no block light. */
    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) { return 15 << 20; }

    /** Stand-in frame over the given positions: each stage draws its chunk layer, block entities come before AFTER_BLOCK_ENTITIES, then the stage event. */
    public void renderFrame(Iterable<BlockPos> area, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        if (renderers == null) renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        chunkDraws.clear();
        blockEntityDraws.clear();
        buffers.batches.clear();
        mc.getItemRenderer().rendered.clear();
        DeltaTracker delta = runsNormally -> partialTick;
        PoseStack ms = new PoseStack();
        frameOrigin = mc.gameRenderer.getMainCamera().getPosition();
        try {
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.ALL) {
                for (RenderType layer : RenderType.chunkBufferLayers())
                    if (RenderLevelStageEvent.Stage.fromRenderType(layer) == stage) drawLayer(mc, mc.level, area, layer);
                if (stage == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) renderBlockEntities(mc.level, area, partialTick, ms, buffers);
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, ms, delta));
            }
            buffers.endBatch();
        } finally {
            frameOrigin = Vec3.ZERO;
        }
    }

    private void drawLayer(Minecraft mc, ClientLevel level, Iterable<BlockPos> area, RenderType layer) {
        RandomSource random = RandomSource.create();
        for (BlockPos p : area) {
            BlockPos pos = p.immutable();
            BlockState state = level.getBlockState(pos);
            BakedModel model = mc.bakedModels.get(BlockModelShaper.stateToModelLocation(state));
            if (state.isAir() || model == null || ItemBlockRenderTypes.getChunkRenderType(state) != layer) continue;
            ModelData data = model.getModelData(level, pos, state, ModelData.EMPTY);
            int quads = 0, tint = -1;
            Set<String> sprites = new TreeSet<>();
            for (int i = 0; i <= 6; i++) {
                random.setSeed(42L);
                for (BakedQuad quad : model.getQuads(state, i == 6 ? null : Direction.from3DDataValue(i), random, data, layer)) {
                    quads++;
                    sprites.add(quad.getSprite().toString());
                    if (quad.isTinted()) tint = mc.getBlockColors().getColor(state, level, pos, quad.getTintIndex());
                }
            }
            chunkDraws.add(pos.toShortString() + " " + layer + " " + model + ": " + quads + " quads" + (tint == -1 ? "" : String.format(" tint #%08X", tint)) + " " + sprites);
        }
    }

    @SuppressWarnings("unchecked")
    private void renderBlockEntities(ClientLevel level, Iterable<BlockPos> area, float partialTick, PoseStack ms, MultiBufferSource.BufferSource buffers) {
        for (BlockPos p : area) {
            BlockEntity be = level.getBlockEntity(p);
            var renderer = be == null ? null : (BlockEntityRenderer<BlockEntity>) renderers.get(be.getType());
            if (renderer == null) continue;
            BlockPos pos = be.getBlockPos();
            int from = buffers.batches.size();
            ms.pushPose();
            ms.translate(pos.getX() - frameOrigin.x, pos.getY() - frameOrigin.y, pos.getZ() - frameOrigin.z);
            renderer.render(be, partialTick, ms, buffers, getLightColor(level, pos), OverlayTexture.NO_OVERLAY);
            ms.popPose();
            buffers.endBatch();
            blockEntityDraws.add(pos.toShortString() + " " + be.getType() + ": " + buffers.batches.subList(from, buffers.batches.size()));
        }
    }
}
