// Stand-in for the host: net.createmod.ponder.foundation.PonderScene (plays and records a scene).
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.Consumer;

import net.createmod.catnip.render.SuperRenderTypeBuffer;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PonderScene {
    final List<Step> schedule = new ArrayList<>();
    private final Set<PonderElement> elements = new LinkedHashSet<>();
    private final PonderLevel world = new PonderLevel();
    private final String header;
    ResourceLocation sceneId;
    String title = "";
    private int currentTime;
    // Stand-in record of the run.
    private final List<String> log = new ArrayList<>();
    private final Set<BlockPos> shown = new LinkedHashSet<>();
    public final Map<String, Integer> particles = new TreeMap<>();
    private final Map<PonderElement, List<String>> draws = new HashMap<>();

    public PonderScene(ResourceLocation schematic, List<ResourceLocation> tags) {
        world.scene = this;
        // The schematic id only goes into the report header, and no structure is loaded into the
        // level, whereas the library fills the scene's level from that schematic.
        header = "(schematic " + schematic + ", tags " + tags + ")";
        sceneId = ResourceLocation.fromNamespaceAndPath(schematic.getNamespace(), "missing_title");
    }
    public void tick() {
        world.tick();
        new ArrayList<>(elements).forEach(e -> e.tick(this));
        for (Iterator<Step> it = schedule.iterator(); it.hasNext(); ) {
            Step step = it.next();
            step.onTick.accept(this);
            if (--step.remainingTicks <= 0) it.remove();
            if (step.blocking) break;
        }
        currentTime++;
    }
    // Items the client records during an element's renderFirst become its draws.
    public void renderScene(SuperRenderTypeBuffer buffer, GuiGraphics graphics, float pt) {
        List<?> rendered = Minecraft.getInstance().getItemRenderer().rendered;
        List<PonderSceneElement> visible = new ArrayList<>();
        elements.forEach(e -> { if (e instanceof PonderSceneElement se && e.isVisible()) visible.add(se); });
        // No view transform is applied between the push and the pop, and the level's particles are
        // not rendered, whereas the library rotates and scales the scene view and draws its
        // particles.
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
    public PonderLevel getWorld() { return world; }
    public boolean isFinished() { return schedule.isEmpty(); }
    public void log(String line) { log.add("t=" + currentTime + " " + line); }
    /**
     * Visibility changes at once and is only logged, with the direction only named in the log,
     * whereas the library fades the section in or out from that direction over several ticks.
     */
    void show(Selection selection, Direction direction, boolean show) {
        Map<String, Integer> counts = new TreeMap<>();
        selection.forEach(pos -> {
            BlockState state = world.getBlockState(pos);
            if (!state.isAir() && (show ? shown.add(pos) : shown.remove(pos)))
                counts.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString(), 1, Integer::sum);
        });
        log((show ? "show " : "hide ") + counts + " " + direction.getSerializedName() + ", " + shown.size() + " blocks shown");
    }
    String report() {
        StringBuilder out = new StringBuilder("Scene " + sceneId + " \"" + title + "\" " + header + "\n");
        log.forEach(l -> out.append("  ").append(l).append('\n'));
        int n = 0;
        for (PonderElement e : elements) {
            n++;
            List<String> d = draws.get(e);
            if (d == null) continue;
            out.append("  element " + n + " " + e.getClass().getSimpleName() + " drawn " + d.size() + " times\n");
            for (int i : new int[] {0, d.size() / 2, d.size() - 1}) out.append("    " + d.get(i) + "\n");
        }
        return out + "  particles " + particles + "\n  finished after " + currentTime + " ticks, " + elements.size() + " elements\n";
    }

    public SceneBuildingUtil getSceneBuildingUtil() { return new Util(); }

    // A scheduled instruction, run each tick while it lasts; a blocking one (idle) holds back the rest.
    static final class Step {
        final boolean blocking;
        final Consumer<PonderScene> onTick;
        int remainingTicks;
        Step(boolean blocking, int ticks, Consumer<PonderScene> onTick) { this.blocking = blocking; remainingTicks = ticks; this.onTick = onTick; }
    }

    private class Util implements SceneBuildingUtil, SelectionUtil, VectorUtil {
        public SelectionUtil select() { return this; }
        public VectorUtil vector() { return this; }
        public PositionUtil grid() { return BlockPos::new; }
        public Selection position(BlockPos pos) { return fromTo(pos, pos); }
        public Selection fromTo(BlockPos a, BlockPos b) { return fromTo(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }
        public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
            Positions s = new Positions();
            for (int i = Math.min(x, x2); i <= Math.max(x, x2); i++)
                for (int j = Math.min(y, y2); j <= Math.max(y, y2); j++)
                    for (int k = Math.min(z, z2); k <= Math.max(z, z2); k++) s.add(new BlockPos(i, j, k));
            return s;
        }
        // Bounds as the storyboard runs (set by the base plate).
        public Selection layer(int y) { return fromTo(0, y, 0, world.getBounds().getXSpan() - 1, y, world.getBounds().getZSpan() - 1); }
        public Vec3 centerOf(BlockPos pos) { return new Vec3(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5); }
        public Vec3 topOf(BlockPos pos) { return centerOf(pos).add(0, .5, 0); }
        public Vec3 blockSurface(BlockPos pos, Direction face) { return centerOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5); }
    }

    static final class Positions extends LinkedHashSet<BlockPos> implements Selection {
        public boolean test(BlockPos pos) { return contains(pos); }
        public Selection add(Selection other) { Positions s = copy(); other.forEach(s::add); return s; }
        public Selection substract(Selection other) { Positions s = copy(); other.forEach(s::remove); return s; }
        private Positions copy() { Positions s = new Positions(); s.addAll(this); return s; }
    }
}
