/*
 * Mod entry point that wires the mod into both NeoForge event buses. The constructor registers
 * blocks, items, block entities, sounds and particles on the mod bus. It adds listeners for setup,
 * capabilities, creative tab contents and network payloads, and on the client it also starts
 * client code and the client config. It then registers itself on the game bus. Its @SubscribeEvent
 * methods forward server ticks, level load/save/unload, server shutdown and chunk watching to the
 * PneumaticNetworkManager singleton, which holds the server-side pneumatic state.
 */
package com.elrefen.pneumaticexpress;

import com.elrefen.pneumaticexpress.client.PneumaticsClient;
import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;
import com.elrefen.pneumaticexpress.network.packet.PneumaticPacketHandler;
import com.elrefen.pneumaticexpress.particle.ModParticles;
import com.elrefen.pneumaticexpress.registry.ModBlockEntities;
import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.elrefen.pneumaticexpress.registry.ModItems;
import com.elrefen.pneumaticexpress.sound.ModSounds;
import com.elrefen.pneumaticexpress.transport.PneumaticPipeItemHandler;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllCreativeModeTabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreatePneumaticExpress.MOD_ID)
public class CreatePneumaticExpress {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "create_pneumatic_express";
    public static final String MOD_NAME = "Create: Pneumatic Express";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    public CreatePneumaticExpress(IEventBus modEventBus) {
        LOGGER.info("Initializing {}", MOD_NAME);

        // Register Mod Content
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);

        // Register Lifecycle Hooks
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::addCreativeTabItems);
        modEventBus.addListener(PneumaticPacketHandler::registerPayloads);

        // Client-only setup is gated on the physical side, so a dedicated server never loads
        // client classes or the client config spec.
        if (FMLEnvironment.dist.isClient()) {
            PneumaticsClient.initClient(modEventBus);
            ModLoadingContext.get().getActiveContainer().registerConfig(ModConfig.Type.CLIENT, com.elrefen.pneumaticexpress.config.ModConfig.CLIENT_SPEC);
        }

        // Registering the instance, not the class, is what subscribes the non-static
        // @SubscribeEvent methods below; without it no tick, level or chunk hooks would reach the
        // network manager.
        NeoForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("{} common setup complete.", MOD_NAME);
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // Only Create's base tab is changed; every other tab's contents are left alone.
        if (event.getTabKey().equals(AllCreativeModeTabs.BASE_CREATIVE_TAB.getKey())) {
            event.insertAfter(new ItemStack(AllBlocks.FLUID_PIPE.get()), new ItemStack(ModItems.TRANSPARENT_FLUID_PIPE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            event.insertAfter(new ItemStack(ModItems.TRANSPARENT_FLUID_PIPE.get()), new ItemStack(ModItems.CLEAR_FLUID_PIPE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);

            event.insertAfter(new ItemStack(ModItems.CLEAR_FLUID_PIPE.get()), new ItemStack(ModItems.FROSTED_FLUID_PIPE.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
            // Each colored pipe is anchored on the stack inserted just before it, so the block
            // stays contiguous after the frosted pipe, in the map's iteration order: fluid pipe,
            // transparent, clear, frosted, then each colored frosted pipe.
            ItemStack previous = new ItemStack(ModItems.FROSTED_FLUID_PIPE.get());
            for (DeferredItem<BlockItem> itemHolder : ModItems.COLORED_FROSTED_PIPES.values()) {
                ItemStack stack = new ItemStack(itemHolder.get());
                event.insertAfter(previous, stack, CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
                previous = stack;
            }
        }
    }

    /**
     * Collects Create's own pipes, the mechanical pump and every pneumatic variant, including each
     * colored frosted pipe, into one array so a single provider covers them all.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        List<Block> blocks = new ArrayList<>();

        // Create's Pipe Types
        blocks.add(AllBlocks.FLUID_PIPE.get());
        blocks.add(AllBlocks.GLASS_FLUID_PIPE.get());
        blocks.add(AllBlocks.ENCASED_FLUID_PIPE.get());

        // Mechanical Support
        blocks.add(AllBlocks.MECHANICAL_PUMP.get());

        // New Pneumatic Variants
        blocks.add(ModBlocks.TRANSPARENT_FLUID_PIPE.get());
        blocks.add(ModBlocks.CLEAR_FLUID_PIPE.get());
        blocks.add(ModBlocks.FROSTED_FLUID_PIPE.get());
        ModBlocks.COLORED_FROSTED_PIPES.values().forEach(holder -> blocks.add(holder.get()));

        // The provider ignores the block state and block entity and builds a new
        // PneumaticPipeItemHandler on each query from only the level, position and queried side.
        event.registerBlock(
                Capabilities.ItemHandler.BLOCK,
                (level, pos, state, blockEntity, side) -> new PneumaticPipeItemHandler(level, pos, side),
                blocks.toArray(Block[]::new)
        );

        LOGGER.info("[Pneumatics] Registered IItemHandler capability for Chutes, Funnels, and Hoppers on pneumatic pipes");
    }

    /**
     * Runs on the Post phase, after the server has finished its own tick work for that tick.
     */
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        PneumaticNetworkManager.get().tickServer(event.getServer());
    }

    @SubscribeEvent
    public void onLevelLoad(LevelEvent.Load event) {
        // Client levels also fire these level events; only server levels are passed on.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            PneumaticNetworkManager.get().ensureLoaded(serverLevel);
        }
    }

    @SubscribeEvent
    public void onLevelSave(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            PneumaticNetworkManager.get().onLevelSave(serverLevel);
        }
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            PneumaticNetworkManager.get().onLevelUnload(serverLevel);
        }
    }

    /**
     * Saves each server level through the same path as a normal level save, so pneumatic state is
     * written before the server shuts down.
     */
    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            PneumaticNetworkManager.get().onLevelSave(level);
        }
    }

    @SubscribeEvent
    public void onChunkWatch(ChunkWatchEvent.Watch event) {
        // Tells the manager whenever a player starts watching a chunk, passing the player, chunk
        // position and level.
        PneumaticNetworkManager.get().onChunkWatch(event.getPlayer(), event.getPos(), event.getLevel());
    }
}
