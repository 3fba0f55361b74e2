// Stand-in for the host: net.minecraft.core.HolderLookup (Provider is what save/load code gets).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {}
}
