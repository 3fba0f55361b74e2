// Stand-in for the host: net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent (common setup).
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
