package com.elrefen.pneumaticexpress.client;

import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.fluids.FluidTransportBehaviour.AttachmentTypes;
import com.simibubi.create.content.fluids.FluidTransportBehaviour.AttachmentTypes.ComponentPartials;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.data.Iterate;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.BakedModelWrapper;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.client.model.data.ModelProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a placed pipe model and adds the attachment partials (rims, drains, connections) of the
 * pipe's texture set, one group per side, as the pipe's fluid transport reports them.
 */
public class TransparentPipeAttachmentModel extends BakedModelWrapper<BakedModel> {

	/**
	 * The attachment of each side, indexed by get3DDataValue. Gathered per block when the chunk is
	 * built; missing when the block has no fluid transport behaviour.
	 */
	private static final ModelProperty<AttachmentTypes[]> ATTACHMENTS = new ModelProperty<>();

	private final ModPartialModels.PipeModelSet modelSet;

	public TransparentPipeAttachmentModel(BakedModel template, ModPartialModels.PipeModelSet modelSet) {
		super(template);
		this.modelSet = modelSet;
	}

	@Override
	public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData blockEntityData) {
		ModelData data = super.getModelData(level, pos, state, blockEntityData);
		FluidTransportBehaviour transport = BlockEntityBehaviour.get(level, pos, FluidTransportBehaviour.TYPE);
		if (transport == null) return data;

		AttachmentTypes[] attachments = new AttachmentTypes[6];
		for (Direction side : Iterate.directions) {
			attachments[side.get3DDataValue()] = transport.getRenderedRimAttachment(level, pos, state, side);
		}
		return data.derive().with(ATTACHMENTS, attachments).build();
	}

	@Override
	public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource rand,
									ModelData data, @Nullable RenderType renderType) {
		List<BakedQuad> quads = super.getQuads(state, side, rand, data, renderType);
		AttachmentTypes[] attachments = data.get(ATTACHMENTS);
		if (attachments == null) return quads;

		// The wrapped model's list may be shared or immutable, so the attachments go into a copy.
		quads = new ArrayList<>(quads);
		for (Direction dir : Iterate.directions) {
			AttachmentTypes attachment = attachments[dir.get3DDataValue()];
			if (attachment == null) continue;
			for (ComponentPartials component : attachment.partials) {
				BakedModel partial = modelSet.attachments().get(component).get(dir).get();
				// A partial that failed to bake is skipped rather than breaking the whole chunk.
				if (partial != null) {
					quads.addAll(partial.getQuads(state, side, rand, data, renderType));
				}
			}
		}
		return quads;
	}
}
