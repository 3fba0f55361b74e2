// Stand-in for the host: the properties a block's states range over (net.minecraft.world.level.block.state.StateDefinition); hands out one state object per value set.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;
import org.jetbrains.annotations.Nullable;

public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    private StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner; this.properties = properties; this.factory = factory;
    }

    @Nullable public Property<?> getProperty(String name) { return properties.get(name); }

    /** Each property at its first value, as the real first possible state. */
    public S any() {
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : properties.values()) values.put(p, p.getPossibleValues().iterator().next());
        return state(values);
    }

    /** Every combination of property values, as the real state list. */
    public java.util.List<S> getPossibleStates() {
        java.util.List<Map<Property<?>, Comparable<?>>> combos = new java.util.ArrayList<>(java.util.List.of(Map.of()));
        for (Property<?> p : properties.values()) {
            java.util.List<Map<Property<?>, Comparable<?>>> next = new java.util.ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) for (Comparable<?> v : p.getPossibleValues()) {
                Map<Property<?>, Comparable<?>> m = new HashMap<>(c);
                m.put(p, v);
                next.add(m);
            }
            combos = next;
        }
        return combos.stream().map(this::state).toList();
    }

    /** Stand-in: the shared state for these values, kept in property-name order. */
    public synchronized S state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> {
            Map<Property<?>, Comparable<?>> ordered = new LinkedHashMap<>();
            for (Property<?> p : properties.values()) ordered.put(p, v.get(p));
            return factory.apply(owner, Collections.unmodifiableMap(ordered));
        });
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new TreeMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props)
                if (properties.putIfAbsent(p.getName(), p) != null) throw new IllegalArgumentException(owner + " has property: " + p.getName());
            return this;
        }

        /** Stand-in: the factory makes a state from its values. */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory);
        }
    }
}
