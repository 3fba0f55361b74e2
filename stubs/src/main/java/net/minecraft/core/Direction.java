// Stand-in for the host: net.minecraft.core.Direction (the six faces with MC's data values, steps, axes).
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    // The 3D data value is the ordinal; data2d is MC's horizontal index (SOUTH 0, WEST 1, NORTH 2, EAST 3).
    DOWN(1, -1, Axis.Y, 0, -1, 0), UP(0, -1, Axis.Y, 0, 1, 0),
    NORTH(3, 2, Axis.Z, 0, 0, -1), SOUTH(2, 0, Axis.Z, 0, 0, 1),
    WEST(5, 1, Axis.X, -1, 0, 0), EAST(4, 3, Axis.X, 1, 0, 0);

    private final int opposite, data2d, x, y, z;
    private final Axis axis;

    Direction(int opposite, int data2d, Axis axis, int x, int y, int z) {
        this.opposite = opposite; this.data2d = data2d; this.axis = axis;
        this.x = x; this.y = y; this.z = z;
    }

    public int get3DDataValue() { return ordinal(); }
    public static Direction from3DDataValue(int v) { return values()[Math.abs(v % 6)]; }
    public static Direction get(AxisDirection ad, Axis axis) {
        for (Direction d : values()) if (d.getAxisDirection() == ad && d.axis == axis) return d;
        throw new IllegalArgumentException(ad + " " + axis);
    }
    public float toYRot() { return (data2d & 3) * 90f; }
    public Direction getOpposite() { return values()[opposite]; }
    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }
    @Override public String toString() { return getName(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
        @Override public String toString() { return getSerializedName(); }
    }

    /**
     * There is no step value or readable name here; the host's constants carry a ±1 step and print
     * as "Towards positive" or "Towards negative".
     */
    public enum AxisDirection { POSITIVE, NEGATIVE }
}
