// Stand-in for the host: net.createmod.ponder.api.scene.OverlayInstructions.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public interface OverlayInstructions {
    TextElementBuilder showText(int duration);
    InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration);
    void chaseBoundingBoxOutline(PonderPalette color, Object slot, AABB boundingBox, int duration);
    void showFilterSlotInput(Vec3 location, Direction side, int duration);
}
