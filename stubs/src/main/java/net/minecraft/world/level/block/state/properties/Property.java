// Stand-in for the host: net.minecraft.world.level.block.state.properties.Property (state property).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name, Class<T> clazz) { this.name = name; }

    public String getName() { return name; }
    public abstract Collection<T> getPossibleValues();
    public abstract String getName(T value);
    public Optional<T> getValue(String name) { return getPossibleValues().stream().filter(v -> getName(v).equals(name)).findFirst(); }

    /**
     * Only the name here; Minecraft also prints the class and values.
     */
    @Override public String toString() { return name; }
}
