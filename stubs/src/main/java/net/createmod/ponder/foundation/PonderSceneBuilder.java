// Stand-in for the host: Ponder's scene builder (net.createmod.ponder.foundation.PonderSceneBuilder); queues a storyboard's instructions into its scene's schedule.
package net.createmod.ponder.foundation;

import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.ParticleEmitter;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.element.ElementLinkImpl;
import net.createmod.ponder.foundation.element.PonderElementBase;
import net.createmod.ponder.foundation.instruction.PonderInstruction;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.*;

public class PonderSceneBuilder implements SceneBuilder {
    private final OverlayInstructions overlay = new PonderOverlayInstructions();
    private final WorldInstructions world = new PonderWorldInstructions();
    private final EffectInstructions effects = new PonderEffectInstructions();
    protected final PonderScene scene;

    public PonderSceneBuilder(PonderScene ponderScene) { scene = ponderScene; }

    public OverlayInstructions overlay() { return overlay; }

    public WorldInstructions world() { return world; }

    public EffectInstructions effects() { return effects; }

    public PonderScene getScene() { return scene; }

    public void title(String sceneId, String title) {
        scene.sceneId = ResourceLocation.fromNamespaceAndPath(scene.namespace, sceneId);
        scene.title = title;
    }

    /** With no schematic, the plate is laid in the scene level (stone at y 0) and the bounds cover it, as the schematic's would. */
    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) {
        for (int x = 0; x < basePlateSize; x++)
            for (int z = 0; z < basePlateSize; z++)
                scene.getWorld().setBlock(new BlockPos(xOffset + x, 0, zOffset + z), Blocks.STONE.defaultBlockState(), 0);
        scene.getWorld().setBounds(new BoundingBox(0, 0, 0, xOffset + basePlateSize - 1, basePlateSize - 1, zOffset + basePlateSize - 1));
        scene.log("base plate " + basePlateSize + "x" + basePlateSize + " at " + xOffset + "," + zOffset);
    }

    public void addInstruction(PonderInstruction instruction) { scene.schedule.add(instruction); }

    public void addInstruction(Consumer<PonderScene> callback) { addInstruction(PonderInstruction.simple(callback)); }

    public void idle(int ticks) { addInstruction(new PonderInstruction.Ticking(true, ticks)); }

    public class PonderEffectInstructions implements EffectInstructions {
        public void emitParticles(Vec3 at, ParticleEmitter emitter, float amountPerCycle, int cycles) {
            addInstruction(new PonderInstruction.Ticking(false, cycles) {
                float owed;

                public void tick(PonderScene s) {
                    super.tick(s);
                    for (owed += amountPerCycle; owed >= 1; owed--) emitter.create(s.getWorld(), at.x, at.y, at.z);
                }
            });
        }

        public <T extends ParticleOptions> ParticleEmitter simpleParticleEmitter(T data, Vec3 motion) {
            return (w, x, y, z) -> w.addParticle(data, x, y, z, motion.x, motion.y, motion.z);
        }

        public void indicateSuccess(BlockPos pos) { addInstruction(s -> s.log("success indicator at " + pos.toShortString())); }
    }

    public class PonderOverlayInstructions implements OverlayInstructions {
        public TextElementBuilder showText(int duration) {
            Window w = new Window();
            addInstruction(s -> {
                s.log("text \"" + w.text + "\" for " + duration + " ticks" + (w.flag ? ", keyframe" : "") + (w.near ? ", near target" : "")
                        + (w.at != null ? ", pointing at " + PonderScene.vec(w.at) : ""));
            });
            return w;
        }

        public InputElementBuilder showControls(Vec3 at, Pointing direction, int duration) {
            Window w = new Window();
            addInstruction(s -> s.log("controls at " + PonderScene.vec(at) + " pointing " + direction + " for " + duration + " ticks"
                    + (w.flag ? ", right click" : "") + (w.item != null ? " with " + PonderScene.stack(w.item) : "")));
            return w;
        }

        public void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB box, int duration) {
            addInstruction(s -> s.log("outline " + color + " " + PonderScene.vec(new Vec3(box.minX, box.minY, box.minZ)) + " to "
                    + PonderScene.vec(new Vec3(box.maxX, box.maxY, box.maxZ)) + " for " + duration + " ticks"));
        }

        public void showFilterSlotInput(Vec3 at, Direction side, int duration) {
            addInstruction(s -> s.log("filter slot at " + PonderScene.vec(at) + " on " + side.getSerializedName() + " for " + duration + " ticks"));
        }
    }

    public class PonderWorldInstructions implements WorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) { addInstruction(s -> s.show(selection, fadeInDirection, true)); }

        public void hideSection(Selection selection, Direction fadeOutDirection) { addInstruction(s -> s.show(selection, fadeOutDirection, false)); }

        public void setBlock(BlockPos pos, BlockState state, boolean spawnParticles) {
            addInstruction(s -> {
                s.getWorld().setBlock(pos, state, 3);
                s.log("set " + PonderScene.state(state) + " at " + pos.toShortString());
            });
        }

        public void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> entityCallBack) {
            addInstruction(s -> {
                EntityElement element = s.resolve(link);
                if (element != null) element.ifPresent(e -> {
                    entityCallBack.accept(e);
                    s.log("entity " + e.getClass().getSimpleName() + " modified at " + PonderScene.vec(e.position()) + (e.isAlive() ? "" : ", removed"));
                });
            });
        }

        public ElementLink<EntityElement> createItemEntity(Vec3 at, Vec3 motion, ItemStack stack) {
            ElementLinkImpl<EntityElement> link = new ElementLinkImpl<>(EntityElement.class);
            addInstruction(s -> {
                ItemEntity entity = new ItemEntity(s.getWorld(), at.x, at.y, at.z, stack.copy());
                entity.setDeltaMovement(motion);
                s.getWorld().addFreshEntity(entity);
                EntityElementImpl element = new EntityElementImpl(entity);
                s.addElement(element);
                s.linkElement(element, link);
                s.log("item entity " + PonderScene.stack(stack) + " at " + PonderScene.vec(at) + " moving " + PonderScene.vec(motion));
            });
            return link;
        }
    }

    static class EntityElementImpl extends PonderElementBase implements EntityElement {
        private final Entity entity;

        EntityElementImpl(Entity entity) { this.entity = entity; }

        public void ifPresent(Consumer<Entity> func) { func.accept(entity); }
    }

    /** What a text window or an input hint was built with, read when its instruction runs. */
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
}
