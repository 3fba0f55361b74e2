// Stand-in for the host: net.neoforged.fml.event.lifecycle.ParallelDispatchEvent (queues deferred work).
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> queue = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        queue.add(() -> {
            work.run();
            future.complete(null);
        });
        return future;
    }

    // Host side: runs the queued work in order.
    public void runEnqueuedWork() {
        queue.forEach(Runnable::run);
        queue.clear();
    }
}
