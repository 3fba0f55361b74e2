// Stand-in for the host: the client's start-up (model baking, renderer, colour and particle registration, client setup); posts the client's mod-bus events.
package standin.host;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

final class ClientStart {
    static void run(IEventBus bus) {
        Minecraft mc = Minecraft.getInstance();
        bus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        bus.post(new RegisterColorHandlersEvent.Block(mc.getBlockColors()));
        bus.post(new RegisterColorHandlersEvent.Item(mc.getItemColors(), mc.getBlockColors()));
        bus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        // Instead of baking models from resource files as the game does, each block state, each
        // item and each partial model gets a SimpleBakedModel built from its id alone.
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            for (BlockState state : block.getStateDefinition().getPossibleStates())
                mc.bakedModels.put(BlockModelShaper.stateToModelLocation(state), new SimpleBakedModel(id));
        }
        for (Item item : BuiltInRegistries.ITEM) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
            mc.bakedModels.put(ModelResourceLocation.inventory(id), new SimpleBakedModel(id));
        }
        PartialModel.ALL.values().forEach(p -> p.set(new SimpleBakedModel(p.modelLocation())));
        bus.post(new ModelEvent.ModifyBakingResult(mc.bakedModels));
    }
}
