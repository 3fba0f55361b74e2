// Stand-in for the host: net.minecraft.world.level.block.state.StateDefinition (a block's states).
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final List<S> possibleStates;

    // All value combinations, by property name.
    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
        for (Property<?> p : properties.values()) combos = combos.stream().flatMap(c -> p.getPossibleValues().stream().map(v -> {
            Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
            m.put(p, v);
            return m;
        })).toList();
        possibleStates = combos.stream().map(m -> {
            S state = factory.apply(owner, Collections.unmodifiableMap(m));
            states.put(m, state);
            return state;
        }).toList();
    }

    public Property<?> getProperty(String name) { return properties.get(name); }
    public S any() { return possibleStates.get(0); }
    public List<S> getPossibleStates() { return possibleStates; }
    public S state(Map<Property<?>, Comparable<?>> values) { return states.get(values); }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new TreeMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... props) {
            // A repeated name silently replaces the earlier property here; Minecraft's builder
            // throws on duplicate names and on properties with fewer than two values.
            for (Property<?> p : props) properties.put(p.getName(), p);
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
