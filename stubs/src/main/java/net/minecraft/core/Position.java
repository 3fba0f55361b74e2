// Stand-in for the host: a point in space (net.minecraft.core.Position); read by BlockPos.containing.
package net.minecraft.core;

public interface Position {
    double x();
    double y();
    double z();
}
