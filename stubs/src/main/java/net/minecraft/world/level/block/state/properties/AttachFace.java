// Stand-in for the host: which face a wall-mounted block hangs on (net.minecraft.world.level.block.state.properties.AttachFace); floor, wall, ceiling.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum AttachFace implements StringRepresentable {
    FLOOR("floor"), WALL("wall"), CEILING("ceiling");

    private final String name;

    AttachFace(String name) { this.name = name; }
    @Override public String getSerializedName() { return name; }
}
