// Stand-in for the host: config registry and loader (net.neoforged.fml.config.ConfigTracker); reads each TOML file with night-config, writing defaults where missing.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.fml.ModContainer;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    public final List<ModConfig> configs = new ArrayList<>();

    public ModConfig registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container, String fileName) {
        ModConfig config = new ModConfig(type, spec, container, fileName);
        configs.add(config);
        return config;
    }

    public void loadConfigs(ModConfig.Type type, Path configBasePath) {
        for (ModConfig config : configs) {
            if (config.getType() == type) openConfig(config, configBasePath);
        }
    }

    public static void openConfig(ModConfig config, Path configBasePath) {
        Path file = configBasePath.resolve(config.getFileName());
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            data.load();
            if (!config.getSpec().isCorrect(data)) {
                config.getSpec().correct(data);
                data.save();
            }
            config.getSpec().acceptConfig(CommentedConfig.copy(data));
        }
    }
}
