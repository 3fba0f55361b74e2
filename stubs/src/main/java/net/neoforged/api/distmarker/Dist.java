// Stand-in for the host: physical side (net.neoforged.api.distmarker.Dist); tells client from dedicated server.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

    public boolean isClient() { return this == CLIENT; }

    public boolean isDedicatedServer() { return this == DEDICATED_SERVER; }
}
