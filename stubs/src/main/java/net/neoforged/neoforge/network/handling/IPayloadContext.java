// Stand-in for the host: payload handling context (net.neoforged.neoforge.network.handling.IPayloadContext); defers work to the receiving thread.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    CompletableFuture<Void> enqueueWork(Runnable task);

    Player player();
}
