// Stand-in for the host: a set of scene block positions (net.createmod.ponder.api.scene.Selection); combined, tested and walked by instructions.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;

public interface Selection extends Predicate<BlockPos> {
    Selection add(Selection other);

    Selection substract(Selection other);

    void forEach(Consumer<BlockPos> callback);
}
