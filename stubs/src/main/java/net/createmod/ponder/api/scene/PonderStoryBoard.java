// Stand-in for the host: a Ponder storyboard (net.createmod.ponder.api.scene.PonderStoryBoard); the program that fills a scene's schedule.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
