// Stand-in for the host: net.createmod.ponder.foundation.PonderSceneBuilder (queues instructions).
package net.createmod.ponder.foundation;

import java.util.*;
import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.element.PonderElementBase;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.*;

/**
 * Each instruction is queued as a step on the scene's schedule, and most of them only write a log
 * line when they run, unlike Ponder, whose instructions animate and draw in the scene.
 */
public class PonderSceneBuilder implements SceneBuilder {
    protected final PonderScene scene;

    public PonderSceneBuilder(PonderScene ponderScene) { scene = ponderScene; }
    public OverlayInstructions overlay() { return new PonderOverlayInstructions(); }
    public WorldInstructions world() { return new PonderWorldInstructions(); }
    public EffectInstructions effects() { return new PonderEffectInstructions(); }
    public PonderScene getScene() { return scene; }
    public void title(String sceneId, String title) { scene.sceneId = ResourceLocation.fromNamespaceAndPath(scene.sceneId.getNamespace(), sceneId); scene.title = title; }
    // No schematic: a stone plate at y 0.
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        for (int x = 0; x < basePlateSize; x++)
            for (int z = 0; z < basePlateSize; z++)
                scene.getWorld().setBlock(new BlockPos(xOffset + x, 0, zOffset + z), Blocks.STONE.defaultBlockState(), 0);
        scene.getWorld().setBounds(new BoundingBox(0, 0, 0, xOffset + basePlateSize - 1, basePlateSize - 1, zOffset + basePlateSize - 1));
        scene.log("base plate " + basePlateSize + "x" + basePlateSize + " at " + xOffset + "," + zOffset);
    }
    public void addInstruction(Consumer<PonderScene> callback) { scene.schedule.add(new PonderScene.Step(false, 1, callback)); }
    public void idle(int ticks) { scene.schedule.add(new PonderScene.Step(true, ticks, s -> {})); }

    public class PonderEffectInstructions implements EffectInstructions {
        public void emitParticles(Vec3 at, ParticleEmitter emitter, float amountPerCycle, int cycles) {
            float[] owed = {0};
            scene.schedule.add(new PonderScene.Step(false, cycles, s -> {
                for (owed[0] += amountPerCycle; owed[0] >= 1; owed[0]--) emitter.create(s.getWorld(), at.x, at.y, at.z);
            }));
        }
        public <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion) {
            return (w, x, y, z) -> w.addParticle(data, x, y, z, motion.x, motion.y, motion.z);
        }
        /**
         * Only logs a line, unlike Ponder, which shows an effect at the position.
         */
        public void indicateSuccess(BlockPos pos) { addInstruction(s -> s.log("success indicator at " + pos.toShortString())); }
    }

    public class PonderOverlayInstructions implements OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            Window w = new Window();
            addInstruction(s -> s.log("text \"" + w.text + "\" for " + duration + " ticks" + (w.flag ? ", keyframe" : "")
                    + (w.near ? ", near target" : "") + (w.at != null ? ", pointing at " + vec(w.at) : "")));
            return w;
        }
        public InputElementBuilder showControls(Vec3 at, Pointing direction, int duration) {
            Window w = new Window();
            addInstruction(s -> s.log("controls at " + vec(at) + " pointing " + direction + " for " + duration + " ticks"
                    + (w.flag ? ", right click" : "") + (w.item != null ? " with " + stack(w.item) : "")));
            return w;
        }
        /**
         * The slot is ignored here, whereas Ponder keys outlines by slot, so a later call with the
         * same slot replaces the earlier outline.
         */
        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB box, int duration) {
            addInstruction(s -> s.log("outline " + color + " " + vec(new Vec3(box.minX, box.minY, box.minZ)) + " to "
                    + vec(new Vec3(box.maxX, box.maxY, box.maxZ)) + " for " + duration + " ticks"));
        }
        public void showFilterSlotInput(Vec3 at, Direction side, int duration) {
            addInstruction(s -> s.log("filter slot at " + vec(at) + " on " + side.getSerializedName() + " for " + duration + " ticks"));
        }
    }

    public class PonderWorldInstructions implements WorldInstructions {
        public void showSection(Selection selection, Direction direction) { addInstruction(s -> s.show(selection, direction, true)); }
        public void hideSection(Selection selection, Direction direction) { addInstruction(s -> s.show(selection, direction, false)); }
        /**
         * spawnParticles is ignored here, so no break particles appear even when it is true,
         * unlike Ponder.
         */
        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
            addInstruction(s -> {
                s.getWorld().setBlock(pos, state, 3);
                s.log("set " + state(state) + " at " + pos.toShortString());
            });
        }
        public void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> callback) {
            addInstruction(s -> ((EntityElementImpl) link).ifPresent(e -> {
                callback.accept(e);
                s.log("entity " + e.getClass().getSimpleName() + " modified at " + vec(e.position()) + (e.isAlive() ? "" : ", removed"));
            }));
        }
        public ElementLink<EntityElement> createItemEntity(Vec3 at, Vec3 motion, ItemStack stack) {
            EntityElementImpl element = new EntityElementImpl();
            addInstruction(s -> {
                element.entity = new ItemEntity(s.getWorld(), at.x, at.y, at.z, stack.copy());
                element.entity.setDeltaMovement(motion);
                s.getWorld().addFreshEntity(element.entity);
                s.addElement(element);
                s.log("item entity " + stack(stack) + " at " + vec(at) + " moving " + vec(motion));
            });
            return element;
        }
    }

    // Its own link; the entity is there once its instruction ran.
    static class EntityElementImpl extends PonderElementBase implements EntityElement, ElementLink<EntityElement> {
        Entity entity;
        public void ifPresent(Consumer<Entity> func) { if (entity != null) func.accept(entity); }
    }

    static class Window implements TextElementBuilder, InputElementBuilder {
        String text = "";
        boolean flag, near;
        Vec3 at;
        ItemStack item;
        public TextElementBuilder pointAt(Vec3 vec) { at = vec; return this; }
        public TextElementBuilder text(String defaultText) { text = defaultText; return this; }
        public TextElementBuilder placeNearTarget() { near = true; return this; }
        public TextElementBuilder attachKeyFrame() { flag = true; return this; }
        public InputElementBuilder withItem(ItemStack stack) { item = stack; return this; }
        public InputElementBuilder rightClick() { flag = true; return this; }
    }

    static String vec(Vec3 v) { return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", v.x, v.y, v.z); }
    static String stack(ItemStack s) { return s.getCount() + " " + BuiltInRegistries.ITEM.getKey(s.getItem()); }
    static String state(BlockState s) {
        StringJoiner j = new StringJoiner(",", "[", "]").setEmptyValue("");
        s.getValues().forEach((p, v) -> j.add(p.getName() + "=" + String.valueOf(v).toLowerCase(Locale.ROOT)));
        return BuiltInRegistries.BLOCK.getKey(s.getBlock()) + j.toString();
    }
}
