// Stand-in for the host: a named block-state property (net.minecraft.world.level.block.state.properties.Property); its values and their names.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }

    public String getName() { return name; }
    public Class<T> getValueClass() { return clazz; }
    public abstract Collection<T> getPossibleValues();
    public abstract String getName(T value);
    public abstract Optional<T> getValue(String name);

    @Override public boolean equals(Object o) {
        return this == o || (o instanceof Property<?> p && p.clazz == clazz && p.name.equals(name) && p.getPossibleValues().equals(getPossibleValues()));
    }
    @Override public int hashCode() { return 31 * clazz.hashCode() + name.hashCode(); }
    @Override public String toString() { return "Property{name=" + name + ", clazz=" + clazz.getName() + ", values=" + getPossibleValues() + "}"; }
}
