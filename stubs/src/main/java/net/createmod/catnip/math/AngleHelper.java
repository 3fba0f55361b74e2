// Stand-in for the host: Catnip's angle helper (net.createmod.catnip.math.AngleHelper); the yaw a horizontal facing turns a model by.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;

public class AngleHelper {
    /** Direction.toYRot (south 0, west 90, north 180, east 270) with the X-axis faces negated. */
    public static float horizontalAngle(Direction facing) {
        return switch (facing) {
            case SOUTH -> 0;
            case WEST -> -90;
            case NORTH -> 180;
            case EAST -> -270;
            default -> 0;
        };
    }
}
