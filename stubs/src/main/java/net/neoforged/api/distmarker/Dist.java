// Stand-in for the host: net.neoforged.api.distmarker.Dist (physical side).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
    public boolean isClient() { return this == CLIENT; }
}
