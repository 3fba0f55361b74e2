// Stand-in for the host: registry lookup (net.minecraft.core.HolderLookup); Provider is what save/load code is handed (RegistryAccess in this host).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}
