// Stand-in for the host: FML's loading stages (registration, capabilities, payloads, setup, creative tabs, client setup); posts each event as the game does at start-up.
package standin.host;

import java.nio.file.Paths;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

final class Lifecycle {
    static void run(Loader loader) {
        IEventBus bus = loader.modBus;
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, Paths.get("config"));
        if (FMLEnvironment.dist.isClient()) ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, Paths.get("config"));
        // RegisterEvent goes out for these five registries only, whereas NeoForge posts one for
        // every registry, so entries a mod adds to any other registry never get registered.
        bus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        bus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        bus.post(new RegisterEvent(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT));
        bus.post(new RegisterEvent(Registries.PARTICLE_TYPE, BuiltInRegistries.PARTICLE_TYPE));
        RegisterCapabilitiesEvent caps = new RegisterCapabilitiesEvent();
        caps.registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.CHEST, (be, side) -> new InvWrapper(be));
        bus.post(caps);
        bus.post(new RegisterPayloadHandlersEvent());
        bus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        loader.baseTab.entries.addAll(com.simibubi.create.AllCreativeModeTabs.baseTabItems());
        bus.post(new BuildCreativeModeTabContentsEvent(loader.baseTab, com.simibubi.create.AllCreativeModeTabs.BASE_CREATIVE_TAB.getKey()));
        if (FMLEnvironment.dist.isClient()) ClientStart.run(bus);
    }
}
