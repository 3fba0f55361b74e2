// Stand-in for the host: net.neoforged.neoforge.capabilities.ICapabilityProvider (per-object provider).
package net.neoforged.neoforge.capabilities;

public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
