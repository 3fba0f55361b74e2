// Stand-in for the host: net.createmod.catnip.data.Iterate (direction list).
package net.createmod.catnip.data;

import net.minecraft.core.Direction;

public class Iterate {
    public static final Direction[] directions = Direction.values();
}
