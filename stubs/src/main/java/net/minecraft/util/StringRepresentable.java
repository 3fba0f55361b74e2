// Stand-in for the host: net.minecraft.util.StringRepresentable (a value with a serialized name).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
