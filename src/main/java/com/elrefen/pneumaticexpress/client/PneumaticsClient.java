/*
 * Wires up the client side of the mod. initClient first initialises the partial models, then adds
 * six mod-bus listeners: particle providers, the block entity renderer, block and item tint
 * handlers, client setup, and a baked-model rewrite. The nested subscriber class listens on the
 * game bus. It ticks the client pneumatic manager, starts item rendering at the block-entity
 * render stage, drops state for chunks unloaded on the client, and clears everything on logout or
 * player clone. ClientPneumaticManager is the state shared by these tick, render, unload and clear
 * paths.
 */
package com.elrefen.pneumaticexpress.client;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.block.TransparentFluidPipeBlock;
import com.elrefen.pneumaticexpress.client.ponder.PneumaticsPonderPlugin;
import com.elrefen.pneumaticexpress.particle.ModParticles;
import com.elrefen.pneumaticexpress.particle.PipeAirFlowParticle;
import com.elrefen.pneumaticexpress.particle.PipeAirSuctionParticle;
import com.elrefen.pneumaticexpress.registry.ModBlockEntities;
import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.elrefen.pneumaticexpress.registry.ModItems;

import java.util.HashMap;
import java.util.Map;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Client-only registrations (block entity renderers, colors, render layers, models, particles, ponder).
 */
public class PneumaticsClient {

	public static void initClient(IEventBus modBus) {
		// Partial models are initialised before any listener is attached, since
		// onModifyBakingResult wraps baked models with ModPartialModels' pipe model sets.
		ModPartialModels.init();

		modBus.addListener(PneumaticsClient::registerParticleProviders);
		modBus.addListener(PneumaticsClient::registerBlockEntityRenderers);
		modBus.addListener(PneumaticsClient::registerBlockColors);
		modBus.addListener(PneumaticsClient::registerItemColors);
		modBus.addListener(PneumaticsClient::onClientSetup);
		modBus.addListener(PneumaticsClient::onModifyBakingResult);
	}

	// Register Block Entity Renderers
	private static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Transparent pipe block entities get the fluid renderer that draws streams, cores and
		// junction arms.
		event.registerBlockEntityRenderer(
				ModBlockEntities.TRANSPARENT_FLUID_PIPE.get(),
				TransparentFluidPipeRenderer::new
		);
	}

	private static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
		for (var entry : ModBlocks.COLORED_FROSTED_PIPES.entrySet()) {
			// OR-ing with 0xFF000000 forces the top byte to FF whatever getTextureDiffuseColor
			// returns, e.g. 0x00AABBCC becomes 0xFFAABBCC; each lambda captures its own entry's
			// color.
			int color = 0xFF000000 | entry.getKey().getTextureDiffuseColor();
			// Only tint index 0 is coloured; -1 leaves other tinted quads unchanged.
			event.register(
					(state, level, pos, tintIndex) -> tintIndex == 0 ? color : -1,
					entry.getValue().get()
			);
		}
	}

	private static void registerItemColors(RegisterColorHandlersEvent.Item event) {
		for (var entry : ModItems.COLORED_FROSTED_PIPES.entrySet()) {
			// Items use the same color keys as the blocks, so a placed pipe and its item show the
			// same colour.
			int color = 0xFF000000 | entry.getKey().getTextureDiffuseColor();
			event.register(
					(stack, tintIndex) -> tintIndex == 0 ? color : -1,
					entry.getValue().get()
			);
		}
	}

	// Register Render Types and the ponder plugin
	private static void onClientSetup(FMLClientSetupEvent event) {
		// Render-layer assignment is queued onto the main thread because client setup listeners
		// can run in parallel.
		event.enqueueWork(() -> {
			// Transparent and clear pipes: cutout mipped
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.TRANSPARENT_FLUID_PIPE.get(), RenderType.cutoutMipped()
			);
			// Clear pipes share the transparent pipe's cutout mipped layer.
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.CLEAR_FLUID_PIPE.get(), RenderType.cutoutMipped()
			);
			// Frosted: translucent
			ItemBlockRenderTypes.setRenderLayer(
					ModBlocks.FROSTED_FLUID_PIPE.get(), RenderType.translucent()
			);
			// Colored frosted: same treatment
			for (DeferredBlock<TransparentFluidPipeBlock> blockHolder : ModBlocks.COLORED_FROSTED_PIPES.values()) {
				// Each colored frosted variant is translucent, like the plain frosted pipe.
				ItemBlockRenderTypes.setRenderLayer(blockHolder.get(), RenderType.translucent());
			}
		});
		
		// The ponder plugin is added directly in the setup handler, outside the queued work.
		PonderIndex.addPlugin(new PneumaticsPonderPlugin());
		CreatePneumaticExpress.LOGGER.info("[Pneumatics] Registered Pneumatics Ponder Plugin!");
	}

	private static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
		// Maps each pipe block's registry id to the partial-model set used for its attachments;
		// every colored frosted pipe shares TINTED_FROSTED_PIPE, and its colour comes from the
		// block color handler.
		Map<ResourceLocation, ModPartialModels.PipeModelSet> pipeModels = new HashMap<>();
		pipeModels.put(ModBlocks.TRANSPARENT_FLUID_PIPE.getId(), ModPartialModels.TRANSPARENT_PIPE);
		pipeModels.put(ModBlocks.CLEAR_FLUID_PIPE.getId(), ModPartialModels.CLEAR_PIPE);
		pipeModels.put(ModBlocks.FROSTED_FLUID_PIPE.getId(), ModPartialModels.FROSTED_PIPE);
		for (DeferredBlock<TransparentFluidPipeBlock> blockHolder : ModBlocks.COLORED_FROSTED_PIPES.values()) {
			pipeModels.put(blockHolder.getId(), ModPartialModels.TINTED_FROSTED_PIPE);
		}

		for (Map.Entry<ModelResourceLocation, BakedModel> entry : event.getModels().entrySet()) {
			ModelResourceLocation modelLoc = entry.getKey();
			// Inventory variants are skipped, so only block-state models get the attachment
			// wrapper and item models stay as baked.
			if ("inventory".equals(modelLoc.variant())) {
				continue;
			}
			// Every block-state variant whose id matches a pipe block is wrapped; setValue
			// replaces the model in the event's map in place.
			ModPartialModels.PipeModelSet modelSet = pipeModels.get(modelLoc.id());
			if (modelSet != null) {
				entry.setValue(new TransparentPipeAttachmentModel(entry.getValue(), modelSet));
			}
		}
	}

	private static void registerParticleProviders(RegisterParticleProvidersEvent event) {
		// Each air particle type gets a provider built from its sprite set.
		event.registerSpriteSet(ModParticles.PIPE_AIR_FLOW.get(), PipeAirFlowParticle.Provider::new);
		event.registerSpriteSet(ModParticles.PIPE_AIR_SUCTION.get(), PipeAirSuctionParticle.Provider::new);
	}

	@EventBusSubscriber(modid = CreatePneumaticExpress.MOD_ID, value = Dist.CLIENT)
	public static class ClientForgeEvents {

		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			// Runs after each client tick, advancing client pneumatic state once per tick.
			ClientPneumaticManager.get().clientTick();
		}

		@SubscribeEvent
		public static void onRenderLevelStage(RenderLevelStageEvent event) {
			// This event fires for several stages per frame; items are drawn only after block
			// entities, once per frame.
			if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES) {
				PneumaticItemRenderer.renderAllItems(event);
			}
		}


		@SubscribeEvent
		public static void onClientChunkUnload(ChunkEvent.Unload event) {
			// Chunk unload fires on both logical sides; only client levels touch the client
			// manager.
			if (event.getLevel().isClientSide()) {
				ClientPneumaticManager.get().onChunkUnload(event.getChunk().getPos());
			}
		}


		// Clear all client-side pneumatic state when disconnecting or when the player is cloned.

		@SubscribeEvent
		public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
			// Dropping all state on logout keeps items from one world out of the next.
			ClientPneumaticManager.get().clear();
		}

		@SubscribeEvent
		public static void onClientClone(ClientPlayerNetworkEvent.Clone event) {
			// A player clone (e.g. respawn or dimension change) also clears all tracked items.
			ClientPneumaticManager.get().clear();
		}
	}
}
