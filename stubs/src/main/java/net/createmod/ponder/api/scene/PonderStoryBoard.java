// Stand-in for the host: net.createmod.ponder.api.scene.PonderStoryBoard (fills a scene).
package net.createmod.ponder.api.scene;

public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
