// Stand-in for the host: Ponder's scene builder (net.createmod.ponder.api.scene.SceneBuilder); storyboards queue their instructions through it.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.instruction.PonderInstruction;

public interface SceneBuilder {
    OverlayInstructions overlay();

    WorldInstructions world();

    EffectInstructions effects();

    PonderScene getScene();

    void title(String sceneId, String title);

    void configureBasePlate(int xOffset, int zOffset, int basePlateSize);

    void addInstruction(PonderInstruction instruction);

    void addInstruction(Consumer<PonderScene> callback);

    void idle(int ticks);
}
