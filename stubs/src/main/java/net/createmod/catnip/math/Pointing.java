// Stand-in for the host: Catnip's screen-space pointing direction (net.createmod.catnip.math.Pointing); where an input hint's arrow points.
package net.createmod.catnip.math;

public enum Pointing {
    UP, LEFT, DOWN, RIGHT
}
