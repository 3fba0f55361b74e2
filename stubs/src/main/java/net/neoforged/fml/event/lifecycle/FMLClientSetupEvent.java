// Stand-in for the host: client setup event (net.neoforged.fml.event.lifecycle.FMLClientSetupEvent); posted on the mod bus on the client.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
