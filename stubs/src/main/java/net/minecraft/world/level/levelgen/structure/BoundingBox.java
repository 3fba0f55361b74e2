// Stand-in for the host: net.minecraft.world.level.levelgen.structure.BoundingBox (an inclusive integer box).
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
    private final int minX, minZ, maxX, maxZ;

    /**
     * The Y bounds are ignored here and not stored.
     */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX); this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX); this.maxZ = Math.max(minZ, maxZ);
    }

    public int getXSpan() { return maxX - minX + 1; }
    public int getZSpan() { return maxZ - minZ + 1; }
}
