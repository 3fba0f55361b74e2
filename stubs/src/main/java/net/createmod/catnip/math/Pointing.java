// Stand-in for the host: net.createmod.catnip.math.Pointing (hint arrow).
package net.createmod.catnip.math;

public enum Pointing { UP, LEFT, DOWN, RIGHT }
