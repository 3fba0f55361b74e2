// Stand-in for the host: lifecycle event with deferred work (net.neoforged.fml.event.lifecycle.ParallelDispatchEvent); queues work the loader runs after posting.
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

    /** Host side: runs and clears the queued work, in order; returns how many tasks ran. */
    public int runEnqueuedWork() {
        List<Runnable> tasks = new ArrayList<>(queue);
        queue.clear();
        tasks.forEach(Runnable::run);
        return tasks.size();
    }
}
