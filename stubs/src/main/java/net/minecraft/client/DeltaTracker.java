// Stand-in for the host: frame timing (net.minecraft.client.DeltaTracker); the partial tick of a frame.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
