// Stand-in for the host: net.neoforged.fml.event.IModBusEvent (mod-bus marker).
package net.neoforged.fml.event;

public interface IModBusEvent {
}
