// Stand-in for the host: a block's sound group (net.minecraft.world.level.block.SoundType); a named constant, no sound events.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType("wood"), STONE = new SoundType("stone"), GLASS = new SoundType("glass"), COPPER = new SoundType("copper");
    private final String name;

    /** Stand-in constructor: the real one takes volume, pitch and five sound events. */
    public SoundType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
