// Stand-in for the host: a value with a serialized name (net.minecraft.util.StringRepresentable); block-state property values use it.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
