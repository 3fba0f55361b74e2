// Stand-in for the host: per-block model data (net.neoforged.neoforge.client.model.data.ModelData); an immutable property map.
package net.neoforged.neoforge.client.model.data;

import java.util.IdentityHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public final class ModelData {
    public static final ModelData EMPTY = builder().build();
    private final Map<ModelProperty<?>, Object> properties;
    private ModelData(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }
    public boolean has(ModelProperty<?> property) { return properties.containsKey(property); }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(ModelProperty<T> property) { return (T) properties.get(property); }
    public Builder derive() { return new Builder(properties); }
    public static Builder builder() { return new Builder(Map.of()); }

    public static final class Builder {
        private final Map<ModelProperty<?>, Object> properties = new IdentityHashMap<>();

        private Builder(Map<ModelProperty<?>, Object> from) { properties.putAll(from); }

        public <T> Builder with(ModelProperty<T> property, T value) {
            properties.put(property, value);
            return this;
        }

        public ModelData build() { return new ModelData(new IdentityHashMap<>(properties)); }
    }
}
