// Stand-in for the host: a Ponder scene (net.createmod.ponder.foundation.PonderScene); plays its schedule tick by tick, ticks and renders its elements and records what happens.
package net.createmod.ponder.foundation;

import java.util.*;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PonderScene {
    final List<PonderInstruction> schedule = new ArrayList<>();
    private final List<PonderInstruction> activeSchedule = new ArrayList<>();
    private final Set<PonderElement> elements = new LinkedHashSet<>();
    private final Map<UUID, PonderElement> linkedElements = new HashMap<>();
    private final PonderLevel world;
    final String namespace, header;
    ResourceLocation sceneId;
    String title = "";
    private int currentTime;
    private boolean finished;
    // Stand-in record of a run: the timeline, shown blocks, particle counts and each element's recorded item draws.
    public final List<String> log = new ArrayList<>();
    public final Set<BlockPos> shown = new LinkedHashSet<>();
    public final Map<String, Integer> particles = new TreeMap<>();
    public final Map<PonderElement, List<String>> draws = new LinkedHashMap<>();

    public PonderScene(PonderLevel world, String namespace, ResourceLocation location, List<ResourceLocation> tags) {
        this.world = world;
        world.scene = this;
        this.namespace = namespace;
        this.header = "(schematic " + location + ", tags " + tags + ")";
        this.sceneId = ResourceLocation.fromNamespaceAndPath(namespace, "missing_title");
    }

    public void begin() {
        activeSchedule.addAll(schedule);
        activeSchedule.forEach(i -> i.onScheduled(this));
    }

    public void tick() {
        world.tick();
        new ArrayList<>(elements).forEach(e -> e.tick(this));
        for (Iterator<PonderInstruction> it = activeSchedule.iterator(); it.hasNext(); ) {
            PonderInstruction instruction = it.next();
            instruction.tick(this);
            if (instruction.isComplete()) it.remove();
            if (instruction.isBlocking()) break;
        }
        finished = activeSchedule.isEmpty();
        currentTime++;
    }

    /** Draws the visible scene elements; item draws the client records during an element's renderFirst become its draws. */
    public void renderScene(SuperRenderTypeBuffer buffer, GuiGraphics graphics, float pt) {
        List<?> rendered = Minecraft.getInstance().getItemRenderer().rendered;
        List<PonderSceneElement> visible = new ArrayList<>();
        elements.forEach(e -> { if (e instanceof PonderSceneElement se && e.isVisible()) visible.add(se); });
        graphics.pose().pushPose();
        for (PonderSceneElement e : visible) {
            int before = rendered.size();
            e.renderFirst(world, buffer, graphics, pt);
            for (int i = Math.min(before, rendered.size()); i < rendered.size(); i++)
                draws.computeIfAbsent(e, k -> new ArrayList<>()).add("t=" + (currentTime - 1) + " " + rendered.get(i));
        }
        for (RenderType type : RenderType.chunkBufferLayers()) visible.forEach(e -> e.renderLayer(world, buffer, type, graphics, pt));
        visible.forEach(e -> e.renderLast(world, buffer, graphics, pt));
        graphics.pose().popPose();
    }

    public void addElement(PonderElement e) { elements.add(e); }

    public <E extends PonderElement> void linkElement(E e, ElementLink<E> link) { linkedElements.put(link.getId(), e); }

    public <E extends PonderElement> E resolve(ElementLink<E> link) { return link.cast(linkedElements.get(link.getId())); }

    public PonderLevel getWorld() { return world; }

    public SceneBuildingUtil getSceneBuildingUtil() { return new PonderSceneBuildingUtil(world); }

    public boolean isFinished() { return finished; }

    public void log(String line) { log.add("t=" + currentTime + " " + line); }

    /** Shows or hides a selection's non-air blocks, as the base world section does. */
    void show(Selection selection, Direction direction, boolean show) {
        Map<String, Integer> counts = new TreeMap<>();
        selection.forEach(pos -> {
            BlockState state = world.getBlockState(pos);
            if (!state.isAir() && (show ? shown.add(pos) : shown.remove(pos)))
                counts.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), 1, Integer::sum);
        });
        log((show ? "show " : "hide ") + counts + " " + direction.getSerializedName() + ", " + shown.size() + " blocks shown");
    }

    public String report() {
        StringBuilder out = new StringBuilder("Scene " + sceneId + " \"" + title + "\" " + header + "\n");
        log.forEach(l -> out.append("  ").append(l).append('\n'));
        int n = 0;
        for (PonderElement e : elements) {
            List<String> d = draws.get(e);
            n++;
            if (d == null) continue;
            out.append("  element ").append(n).append(' ').append(e.getClass().getSimpleName()).append(" drawn ").append(d.size()).append(" times\n");
            for (int i : new int[] {0, d.size() / 2, d.size() - 1}) out.append("    ").append(d.get(i)).append('\n');
        }
        return out.append("  particles ").append(particles).append("\n  finished after ").append(currentTime).append(" ticks, ")
                .append(elements.size()).append(" elements\n").toString();
    }

    static String vec(Vec3 v) { return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", v.x, v.y, v.z); }

    static String stack(ItemStack s) { return s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem()); }

    static String state(BlockState s) {
        StringJoiner j = new StringJoiner(",", "[", "]").setEmptyValue("");
        s.getValues().forEach((p, v) -> j.add(p.getName() + "=" + String.valueOf(v).toLowerCase(Locale.ROOT)));
        return BuiltInRegistries.BLOCK.getKey(s.getBlock()) + j.toString();
    }
}
