// Stand-in for the host: one step of a scene's schedule (net.createmod.ponder.foundation.instruction.PonderInstruction); ticked until complete, a blocking one holds back the steps after it.
package net.createmod.ponder.foundation.instruction;

import java.util.function.Consumer;

import net.createmod.ponder.foundation.PonderScene;

public abstract class PonderInstruction {
    public boolean isBlocking() { return false; }

    public void onScheduled(PonderScene scene) {}

    public abstract boolean isComplete();

    public abstract void tick(PonderScene scene);

    public static PonderInstruction simple(Consumer<PonderScene> callback) {
        return new PonderInstruction() {
            public boolean isComplete() { return true; }

            public void tick(PonderScene scene) { callback.accept(scene); }
        };
    }

    /** Lasts a number of ticks: an idle when blocking, an effect otherwise. */
    public static class Ticking extends PonderInstruction {
        private final boolean blocking;
        private final int totalTicks;
        private int remainingTicks;

        public Ticking(boolean blocking, int ticks) { this.blocking = blocking; this.totalTicks = ticks; }

        public boolean isBlocking() { return blocking; }

        public void onScheduled(PonderScene scene) { remainingTicks = totalTicks; }

        public boolean isComplete() { return remainingTicks <= 0; }

        public void tick(PonderScene scene) { remainingTicks--; }
    }
}
