// Stand-in for the host: net.minecraft.client.renderer.LevelRenderer (records a frame).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Records a frame as text instead of drawing: block models per chunk layer go to chunkDraws and
 * block entity batches to blockEntityDraws, with each RenderLevelStageEvent stage posted in turn.
 */
public class LevelRenderer {
    // Stand-in for BlockEntityRenderers' provider map.
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    public final List<String> chunkDraws = new ArrayList<>(), blockEntityDraws = new ArrayList<>();

    // No light engine: full sky light.
    public static int getLightColor(BlockAndTintGetter level, BlockPos pos) { return 15 << 20; }

    public void renderFrame(Iterable<BlockPos> area, float partialTick) {
        var mc = Minecraft.getInstance();
        var buffers = mc.renderBuffers().bufferSource();
        buffers.batches.clear();
        var ms = new PoseStack();
        for (var stage : RenderLevelStageEvent.Stage.ALL) {
            for (var layer : RenderType.chunkBufferLayers())
                if (RenderLevelStageEvent.Stage.fromRenderType(layer) == stage) for (BlockPos pos : area) drawChunkModel(mc, pos, layer);
            if (stage == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) for (BlockPos pos : area) drawBlockEntity(mc, pos, partialTick, ms, buffers);
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, ms, runsNormally -> partialTick));
        }
        buffers.endBatch();
    }

    private void drawChunkModel(Minecraft mc, BlockPos pos, RenderType layer) {
        var state = mc.level.getBlockState(pos);
        var model = mc.bakedModels.get(BlockModelShaper.stateToModelLocation(state));
        if (state.isAir() || model == null || ItemBlockRenderTypes.getChunkRenderType(state) != layer) return;
        var data = model.getModelData(mc.level, pos, state, ModelData.EMPTY);
        int quads = 0, tint = -1;
        var sprites = new TreeSet<String>();
        for (int i = 0; i <= 6; i++)
            for (var quad : model.getQuads(state, i == 6 ? null : Direction.from3DDataValue(i), RandomSource.create(42L), data, layer)) {
                quads++;
                sprites.add(quad.getSprite().toString());
                if (quad.isTinted()) tint = mc.getBlockColors().getColor(state, mc.level, pos, quad.getTintIndex());
            }
        chunkDraws.add(pos.toShortString() + " " + layer + " " + model + ": " + quads + " quads" + (tint == -1 ? "" : String.format(" tint #%08X", tint)) + " " + sprites);
    }

    @SuppressWarnings("unchecked")
    private void drawBlockEntity(Minecraft mc, BlockPos pos, float partialTick, PoseStack ms, MultiBufferSource.BufferSource buffers) {
        BlockEntity be = mc.level.getBlockEntity(pos);
        var provider = be == null ? null : PROVIDERS.get(be.getType());
        if (provider == null) return;
        // Renderers are made on first use for each type with an empty context, not on resource
        // reload as in the game.
        var renderer = (BlockEntityRenderer<BlockEntity>) renderers.computeIfAbsent(be.getType(), t -> provider.create(new BlockEntityRendererProvider.Context()));
        int from = buffers.batches.size();
        ms.pushPose();
        ms.translate(pos.getX(), pos.getY(), pos.getZ());
        renderer.render(be, partialTick, ms, buffers, getLightColor(mc.level, pos), OverlayTexture.NO_OVERLAY);
        ms.popPose();
        buffers.endBatch();
        blockEntityDraws.add(pos.toShortString() + " " + be.getType() + ": " + buffers.batches.subList(from, buffers.batches.size()));
    }
}
