// Stand-in for the host: Ponder's plugin index (net.createmod.ponder.foundation.PonderIndex); keeps plugins, gathers their storyboards per component and plays a component's scenes.
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.Consumer;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> plugins = new ArrayList<>();
    // Stand-in registry: component id to its storyboards, and to its tags, in registration order.
    public static final Map<ResourceLocation, List<StoryBoard>> SCENES = new LinkedHashMap<>();
    public static final Map<ResourceLocation, List<ResourceLocation>> TAGS = new LinkedHashMap<>();
    private static boolean registered;

    public record StoryBoard(String namespace, ResourceLocation schematic, PonderStoryBoard board, List<ResourceLocation> tags) {}

    public static void addPlugin(PonderPlugin plugin) {
        plugins.add(plugin);
        registered = false;
    }

    public static void forEachPlugin(Consumer<PonderPlugin> action) { plugins.forEach(action); }

    /** Asks every plugin for its scenes, then its tags, with helpers bound to the plugin's mod id. */
    public static void registerAll() {
        SCENES.clear();
        TAGS.clear();
        forEachPlugin(p -> p.registerScenes(new SceneHelper(p.getModId())));
        forEachPlugin(p -> p.registerTags((c, tag) -> TAGS.computeIfAbsent(c, k -> new ArrayList<>()).add(tag)));
        registered = true;
    }

    public static List<StoryBoard> getStoryBoards(ResourceLocation component) {
        if (!registered) registerAll();
        return SCENES.getOrDefault(component, List.of());
    }

    /** One scene per storyboard of the component: a fresh scene level, the storyboard run through a scene builder. */
    public static List<PonderScene> compile(ResourceLocation component) {
        List<PonderScene> scenes = new ArrayList<>();
        for (StoryBoard sb : getStoryBoards(component)) {
            PonderScene scene = new PonderScene(new PonderLevel(), sb.namespace(), sb.schematic(), sb.tags());
            sb.board().program(new PonderSceneBuilder(scene), scene.getSceneBuildingUtil());
            scenes.add(scene);
        }
        return scenes;
    }

    /** Stand-in entry for the console: opens the component's scenes and plays each to its end, one frame per tick. */
    public static String openScenes(ResourceLocation component) {
        List<PonderScene> scenes = compile(component);
        StringBuilder out = new StringBuilder(scenes.size() + " Ponder scene(s) for " + component + "\n");
        Minecraft mc = Minecraft.getInstance();
        for (PonderScene scene : scenes) {
            GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
            scene.begin();
            for (int t = 0; t < 12000 && !scene.isFinished(); t++) {
                scene.tick();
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
                    StoryBoard sb = new StoryBoard(namespace, ResourceLocation.fromNamespaceAndPath(namespace, schematicPath), storyBoard, List.of(tags));
                    for (ResourceLocation c : components) SCENES.computeIfAbsent(c, k -> new ArrayList<>()).add(sb);
                    return this;
                }
            };
        }
    }
}
