// Stand-in for the host: the six block faces (net.minecraft.core.Direction); MC's data values, steps, axes and Y rotations.
package net.minecraft.core;

import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, -1, Axis.Y, AxisDirection.NEGATIVE, 0, -1, 0),
    UP(0, -1, Axis.Y, AxisDirection.POSITIVE, 0, 1, 0),
    NORTH(3, 2, Axis.Z, AxisDirection.NEGATIVE, 0, 0, -1),
    SOUTH(2, 0, Axis.Z, AxisDirection.POSITIVE, 0, 0, 1),
    WEST(5, 1, Axis.X, AxisDirection.NEGATIVE, -1, 0, 0),
    EAST(4, 3, Axis.X, AxisDirection.POSITIVE, 1, 0, 0);

    private static final Direction[] VALUES = values();
    private final int opposite, data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;
    private final Vec3i normal;

    Direction(int opposite, int data2d, Axis axis, AxisDirection axisDirection, int x, int y, int z) {
        this.opposite = opposite;
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.normal = new Vec3i(x, y, z);
    }

    /** The 3D data value is the ordinal: DOWN 0, UP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5. */
    public int get3DDataValue() { return ordinal(); }
    public static Direction from3DDataValue(int v) { return VALUES[Math.abs(v % VALUES.length)]; }
    public static Direction get(AxisDirection ad, Axis axis) {
        for (Direction d : VALUES) if (d.axisDirection == ad && d.axis == axis) return d;
        throw new IllegalArgumentException("No such direction: " + ad + " " + axis);
    }

    /** Horizontal 2D value times 90: SOUTH 0, WEST 90, NORTH 180, EAST 270 (vertical faces give 270, as MC's -1 & 3). */
    public float toYRot() { return (data2d & 3) * 90f; }
    public Direction getOpposite() { return VALUES[opposite]; }
    public Axis getAxis() { return axis; }
    public AxisDirection getAxisDirection() { return axisDirection; }
    public Vec3i getNormal() { return normal; }
    public int getStepX() { return normal.getX(); }
    public int getStepY() { return normal.getY(); }
    public int getStepZ() { return normal.getZ(); }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    @Override public String getSerializedName() { return getName(); }
    @Override public String toString() { return getName(); }

    public enum Axis implements StringRepresentable {
        X, Y, Z;

        public String getName() { return name().toLowerCase(Locale.ROOT); }
        @Override public String getSerializedName() { return getName(); }
        @Override public String toString() { return getName(); }
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);
        private final int step;

        AxisDirection(int step) { this.step = step; }
        public int getStep() { return step; }
    }
}
