// Stand-in for the host: net.neoforged.neoforge.common.ModConfigSpec (config values read from TOML).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    @Override
    public boolean isCorrect(CommentedConfig config) {
        // Only checks that each stored value has its default's class, where NeoForge also checks
        // ranges and entries the spec does not define.
        return values.stream().allMatch(v -> v.defaultValue.getClass().isInstance(config.get(v.path)));
    }

    @Override
    public void correct(CommentedConfig config) {
        // Keys the spec does not define stay in the file here, where NeoForge removes them.
        for (ConfigValue<?> v : values) {
            if (!v.defaultValue.getClass().isInstance(config.get(v.path))) config.set(v.path, v.defaultValue);
            if (v.comment != null) config.setComment(v.path, v.comment);
        }
    }

    @Override public void acceptConfig(CommentedConfig config) { values.forEach(v -> v.loaded = config); }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }

        public Builder push(String path) { currentPath.addAll(List.of(path.split("\\."))); return this; }

        public Builder pop() { currentPath.remove(currentPath.size() - 1); return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(List.of(path.split("\\.")));
            BooleanValue value = new BooleanValue(full, defaultValue, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), build());
        }

        public ModConfigSpec build() { return new ModConfigSpec(new ArrayList<>(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private CommentedConfig loaded;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        @Override
        public T get() {
            if (loaded == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return loaded.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) { super(path, defaultValue, comment); }
    }
}
