// Stand-in for the host: net.neoforged.fml.config.ConfigTracker (loads TOML with night-config).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();

    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) { configs.add(new ModConfig(type, spec, fileName)); }

    /**
     * Loads, corrects and saves files without posting the config loading events that NeoForge
     * sends to each mod's bus.
     */
    public void loadConfigs(ModConfig.Type type, Path configBasePath) {
        for (ModConfig config : configs) {
            if (config.type() != type) continue;
            Path file = configBasePath.resolve(config.fileName());
            file.getParent().toFile().mkdirs();
            try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
                data.load();
                if (!config.spec().isCorrect(data)) {
                    config.spec().correct(data);
                    data.save();
                }
                config.spec().acceptConfig(CommentedConfig.copy(data));
            }
        }
    }
}
