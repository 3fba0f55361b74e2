// Stand-in for the host: net.createmod.ponder.foundation.PonderIndex (plugins, storyboards, playback).
package net.createmod.ponder.foundation;

import java.util.*;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> plugins = new ArrayList<>();
    // Stand-in registry: component id to its storyboards and tags.
    private static final Map<ResourceLocation, List<StoryBoard>> SCENES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<ResourceLocation>> TAGS = new LinkedHashMap<>();
    private record StoryBoard(ResourceLocation schematic, PonderStoryBoard board, List<ResourceLocation> tags) {}
    public static void addPlugin(PonderPlugin plugin) { plugins.add(plugin); }
    // Console entry: registers the plugins, then builds and plays the component's scenes, a frame per tick.
    public static String openScenes(ResourceLocation component) {
        SCENES.clear();
        TAGS.clear();
        plugins.forEach(p -> p.registerScenes(new SceneHelper(p.getModId())));
        plugins.forEach(p -> p.registerTags((c, tag) -> TAGS.computeIfAbsent(c, k -> new ArrayList<>()).add(tag)));
        List<StoryBoard> boards = SCENES.getOrDefault(component, List.of());
        StringBuilder out = new StringBuilder(boards.size() + " Ponder scene(s) for " + component + "\n");
        Minecraft mc = Minecraft.getInstance();
        for (StoryBoard sb : boards) {
            PonderScene scene = new PonderScene(sb.schematic(), sb.tags());
            sb.board().program(new PonderSceneBuilder(scene), scene.getSceneBuildingUtil());
            GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
            for (int t = 0; t < 12000 && !scene.isFinished(); t++) {
                scene.tick();
                // Each tick draws exactly one frame at partial tick 0, whereas the library draws
                // at the screen's frame rate with varying partial ticks, so an element reading a
                // LerpedFloat here always gets its previous value.
                scene.renderScene(SuperRenderTypeBuffer.getInstance(), graphics, 0);
            }
            out.append(scene.report());
        }
        return out.toString();
    }
    private record SceneHelper(String namespace) implements PonderSceneRegistrationHelper<ResourceLocation> {
        public MultiSceneBuilder forComponents(ResourceLocation... components) { return forComponents(Arrays.asList(components)); }
        public MultiSceneBuilder forComponents(Iterable<? extends ResourceLocation> components) {
            return new MultiSceneBuilder() {
                public MultiSceneBuilder addStoryBoard(String schematicPath, PonderStoryBoard storyBoard, ResourceLocation... tags) {
                    StoryBoard sb = new StoryBoard(ResourceLocation.fromNamespaceAndPath(namespace, schematicPath), storyBoard, List.of(tags));
                    for (ResourceLocation c : components) SCENES.computeIfAbsent(c, k -> new ArrayList<>()).add(sb);
                    return this;
                }
            };
        }
    }
}
