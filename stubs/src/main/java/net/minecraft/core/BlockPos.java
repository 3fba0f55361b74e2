// Stand-in for the host: a block position (net.minecraft.core.BlockPos); neighbour maths and MC's 26/12/26-bit long packing.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    private static final int BITS_XZ = 26, BITS_Y = 12, X_OFFSET = BITS_Y + BITS_XZ, Z_OFFSET = BITS_Y;
    private static final long MASK_XZ = (1L << BITS_XZ) - 1, MASK_Y = (1L << BITS_Y) - 1;

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static long asLong(int x, int y, int z) { return (x & MASK_XZ) << X_OFFSET | (y & MASK_Y) | (z & MASK_XZ) << Z_OFFSET; }
    public long asLong() { return asLong(getX(), getY(), getZ()); }
    /** Sign-extends each field back out of the packed long, as MC's getX/getY/getZ(long). */
    public static BlockPos of(long p) {
        return new BlockPos((int) (p >> X_OFFSET), (int) (p << 64 - BITS_Y >> 64 - BITS_Y), (int) (p << 64 - X_OFFSET >> 64 - BITS_XZ));
    }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z)); }
    public static BlockPos containing(Position p) { return containing(p.x(), p.y(), p.z()); }

    @Override public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    @Override public BlockPos offset(Vec3i v) { return offset(v.getX(), v.getY(), v.getZ()); }
    @Override public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
    @Override public BlockPos relative(Direction d) { return relative(d, 1); }
    @Override public BlockPos above() { return relative(Direction.UP); }
    @Override public BlockPos below() { return relative(Direction.DOWN); }
    public BlockPos immutable() { return this; }
}
