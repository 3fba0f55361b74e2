// Stand-in for the host: mod-bus marker (net.neoforged.fml.event.IModBusEvent); tags events posted on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
