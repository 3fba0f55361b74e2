// Stand-in for the host: Ponder's storyboard helpers (net.createmod.ponder.foundation.PonderSceneBuildingUtil); selections over the scene bounds, block-relative vectors and grid positions.
package net.createmod.ponder.foundation;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.createmod.ponder.api.level.PonderLevel;
import net.createmod.ponder.api.scene.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuildingUtil implements SceneBuildingUtil {
    private final PonderLevel world;

    public PonderSceneBuildingUtil(PonderLevel world) { this.world = world; }

    public SelectionUtil select() {
        return new SelectionUtil() {
            public Selection position(BlockPos pos) { return fromTo(pos, pos); }

            public Selection fromTo(BlockPos a, BlockPos b) { return fromTo(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }

            public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
                Positions s = new Positions();
                for (int i = Math.min(x, x2); i <= Math.max(x, x2); i++)
                    for (int j = Math.min(y, y2); j <= Math.max(y, y2); j++)
                        for (int k = Math.min(z, z2); k <= Math.max(z, z2); k++) s.set.add(new BlockPos(i, j, k));
                return s;
            }

            // Spans the bounds as they are when the storyboard asks (the base plate sets them).
            public Selection layer(int y) { return fromTo(0, y, 0, world.getBounds().getXSpan() - 1, y, world.getBounds().getZSpan() - 1); }
        };
    }

    public VectorUtil vector() {
        return new VectorUtil() {
            public Vec3 centerOf(BlockPos pos) { return new Vec3(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5); }

            public Vec3 topOf(BlockPos pos) { return centerOf(pos).add(0, .5, 0); }

            public Vec3 blockSurface(BlockPos pos, Direction face) {
                return centerOf(pos).add(face.getStepX() * .5, face.getStepY() * .5, face.getStepZ() * .5);
            }
        };
    }

    public PositionUtil grid() { return BlockPos::new; }

    /** A selection as an ordered set of positions; combining makes a new one. */
    static final class Positions implements Selection {
        final Set<BlockPos> set = new LinkedHashSet<>();

        public boolean test(BlockPos pos) { return set.contains(pos); }

        public Selection add(Selection other) { Positions s = copy(); other.forEach(s.set::add); return s; }

        public Selection substract(Selection other) { Positions s = copy(); other.forEach(s.set::remove); return s; }

        public void forEach(Consumer<BlockPos> callback) { set.forEach(callback); }

        private Positions copy() { Positions s = new Positions(); s.set.addAll(set); return s; }
    }
}
