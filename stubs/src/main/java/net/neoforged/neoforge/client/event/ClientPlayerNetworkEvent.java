// Stand-in for the host: net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent (logout, clone).
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /**
     * These events carry no player or connection, unlike NeoForge's.
     */
    public static class LoggingOut extends ClientPlayerNetworkEvent {}
    public static class Clone extends ClientPlayerNetworkEvent {}
}
