// Stand-in for the host: net.createmod.ponder.api.scene.SceneBuilder.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

// Builder steps (title, idle...) are on PonderSceneBuilder.
public interface SceneBuilder {
    OverlayInstructions overlay();
    WorldInstructions world();
    EffectInstructions effects();
    PonderScene getScene();
}
