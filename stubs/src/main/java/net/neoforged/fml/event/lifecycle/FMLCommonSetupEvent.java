// Stand-in for the host: common setup event (net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent); posted on the mod bus after registration.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
