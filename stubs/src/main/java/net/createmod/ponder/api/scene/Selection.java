// Stand-in for the host: net.createmod.ponder.api.scene.Selection (block positions).
package net.createmod.ponder.api.scene;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos>, Predicate<BlockPos> {
    Selection add(Selection other);
    Selection substract(Selection other);
}
