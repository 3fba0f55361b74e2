// Stand-in for the host: net.minecraft.client.Minecraft (the client).
package net.minecraft.client;

import java.util.*;
import java.util.function.Function;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * A bare client singleton whose tick only runs queued tasks, ticks particles when a level is set
 * and posts the Post tick event, unlike the game client.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Map<ModelResourceLocation, BakedModel> bakedModels = new HashMap<>();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Always false here.
     */
    public boolean isPaused() { return false; }
    public void execute(Runnable task) { tasks.add(task); }

    public void runTick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        if (level != null) particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
    public RenderBuffers renderBuffers() { return renderBuffers; }
    public BlockColors getBlockColors() { return blockColors; }
    public ItemColors getItemColors() { return itemColors; }

    // Sprites are made on first use; null is the missing sprite.
    public Function<ResourceLocation, TextureAtlasSprite> getTextureAtlas(ResourceLocation location) {
        // The location is ignored, so every atlas shares one sprite map.
        return name -> sprites.computeIfAbsent(name == null ? ResourceLocation.withDefaultNamespace("missingno") : name, TextureAtlasSprite::new);
    }
}
