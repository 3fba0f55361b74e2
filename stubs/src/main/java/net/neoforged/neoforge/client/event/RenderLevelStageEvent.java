// Stand-in for the host: net.neoforged.neoforge.client.event.RenderLevelStageEvent (frame stages).
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.Event;

/**
 * Only the stage, pose stack and partial tick are carried, where NeoForge's event also gives the
 * level renderer, camera, frustum and matrices.
 */
public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;
    private final DeltaTracker partialTick;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack, DeltaTracker partialTick) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.partialTick = partialTick;
    }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }
    public DeltaTracker getPartialTick() { return partialTick; }

    public static class Stage {
        public static final List<Stage> ALL = new ArrayList<>();
        public static final Stage AFTER_SOLID_BLOCKS = new Stage(RenderType.solid()), AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS = new Stage(RenderType.cutoutMipped()),
                AFTER_CUTOUT_BLOCKS = new Stage(RenderType.cutout()), AFTER_BLOCK_ENTITIES = new Stage(null), AFTER_TRANSLUCENT_BLOCKS = new Stage(RenderType.translucent());
        private final RenderType renderType;
        private Stage(RenderType renderType) { this.renderType = renderType; ALL.add(this); }

        public static Stage fromRenderType(RenderType renderType) {
            return ALL.stream().filter(s -> s.renderType == renderType).findFirst().orElse(null);
        }
    }
}
