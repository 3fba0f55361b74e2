// Stand-in for the host: Ponder's storyboard helpers (net.createmod.ponder.api.scene.SceneBuildingUtil); selections, vectors and grid positions.
package net.createmod.ponder.api.scene;

public interface SceneBuildingUtil {
    SelectionUtil select();

    VectorUtil vector();

    PositionUtil grid();
}
