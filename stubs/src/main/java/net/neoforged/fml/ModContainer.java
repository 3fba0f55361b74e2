// Stand-in for the host: net.neoforged.fml.ModContainer (a loaded mod).
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;

    /**
     * Ignores the bus, which NeoForge's container returns from getEventBus.
     */
    public ModContainer(String modId, IEventBus eventBus) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        ConfigTracker.INSTANCE.registerConfig(type, configSpec, modId + "-" + type.extension() + ".toml");
    }
}
