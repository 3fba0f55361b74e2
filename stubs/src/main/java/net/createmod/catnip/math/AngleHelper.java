// Stand-in for the host: net.createmod.catnip.math.AngleHelper (facing yaw).
package net.createmod.catnip.math;

import net.minecraft.core.Direction;

public class AngleHelper {
    public static float horizontalAngle(Direction facing) {
        return switch (facing) { case WEST -> -90; case NORTH -> 180; case EAST -> -270; default -> 0; };
    }
}
