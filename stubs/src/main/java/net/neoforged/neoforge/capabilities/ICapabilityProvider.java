// Stand-in for the host: object capability provider (net.neoforged.neoforge.capabilities.ICapabilityProvider); builds a capability for an object such as a block entity.
package net.neoforged.neoforge.capabilities;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ICapabilityProvider<O, C, T> {
    @Nullable
    T getCapability(O object, C context);
}
