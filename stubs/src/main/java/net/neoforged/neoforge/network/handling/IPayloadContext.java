// Stand-in for the host: net.neoforged.neoforge.network.handling.IPayloadContext (defers work).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {
    CompletableFuture<Void> enqueueWork(Runnable task);
}
