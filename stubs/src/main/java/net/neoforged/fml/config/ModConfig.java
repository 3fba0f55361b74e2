// Stand-in for the host: net.neoforged.fml.config.ModConfig (a registered config).
package net.neoforged.fml.config;

import java.util.Locale;

public record ModConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;
        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
