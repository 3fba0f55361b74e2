// Stand-in for the host: Catnip's iteration constants (net.createmod.catnip.data.Iterate); the six directions in Direction order.
package net.createmod.catnip.data;

import net.minecraft.core.Direction;

public class Iterate {
    public static final Direction[] directions = Direction.values();
}
