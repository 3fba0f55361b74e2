// Stand-in for the host: the client (net.minecraft.client.Minecraft); level, renderers, atlases, baked models, a task queue and a client tick.
package net.minecraft.client;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Function;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    /** Stand-in model manager: baked models by name, the map ModelEvent.ModifyBakingResult edits. */
    public final Map<ModelResourceLocation, BakedModel> bakedModels = new HashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() { return INSTANCE; }
    public boolean isPaused() { return false; }
    public void execute(Runnable task) { tasks.add(task); }

    /** Stand-in client tick: queued tasks, particles, then ClientTickEvent.Post on the game bus. */
    public void runTick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (level != null) particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public BlockColors getBlockColors() { return blockColors; }
    public ItemColors getItemColors() { return itemColors; }

    /** Sprites are made on first use, each on its own tile; null names the missing sprite. */
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location) {
        var sprites = atlases.computeIfAbsent(location, k -> new HashMap<>());
        return name -> sprites.computeIfAbsent(name == null ? ResourceLocation.withDefaultNamespace("missingno") : name, n -> new TextureAtlasSprite(n, sprites.size()));
    }
}
