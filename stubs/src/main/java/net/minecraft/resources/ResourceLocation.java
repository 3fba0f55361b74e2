// Stand-in for the host: net.minecraft.resources.ResourceLocation (a namespaced id with MC's parsing and character rules).
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public ResourceLocation {
        if (!getNamespace.matches("[a-z0-9_.-]*") || !getPath.matches("[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + getNamespace + ":" + getPath);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
    // "ns:path"; "path" or ":path" mean minecraft:path.
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return new ResourceLocation(i < 1 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    @Override public String toString() { return getNamespace + ":" + getPath; }
}
