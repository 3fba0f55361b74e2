// Stand-in for the host: level render stages (net.neoforged.neoforge.client.event.RenderLevelStageEvent); posted once per stage of a frame.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.Event;
import org.jetbrains.annotations.Nullable;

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
        /** Stand-in: the stages in frame order. */
        public static final List<Stage> ALL = new ArrayList<>();
        public static final Stage AFTER_SKY = new Stage("after_sky", null),
                AFTER_SOLID_BLOCKS = new Stage("after_solid_blocks", RenderType.solid()),
                AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS = new Stage("after_cutout_mipped_blocks", RenderType.cutoutMipped()),
                AFTER_CUTOUT_BLOCKS = new Stage("after_cutout_blocks", RenderType.cutout()),
                AFTER_ENTITIES = new Stage("after_entities", null),
                AFTER_BLOCK_ENTITIES = new Stage("after_block_entities", null),
                AFTER_TRANSLUCENT_BLOCKS = new Stage("after_translucent_blocks", RenderType.translucent()),
                AFTER_PARTICLES = new Stage("after_particles", null),
                AFTER_WEATHER = new Stage("after_weather", null),
                AFTER_LEVEL = new Stage("after_level", null);
        private final String name;
        private final RenderType renderType;

        private Stage(String name, @Nullable RenderType renderType) {
            this.name = name;
            this.renderType = renderType;
            ALL.add(this);
        }

        @Nullable
        public static Stage fromRenderType(RenderType renderType) {
            return ALL.stream().filter(s -> s.renderType == renderType).findFirst().orElse(null);
        }

        @Override public String toString() { return name; }
    }
}
