// Stand-in for the host: net.minecraft.world.level.block.SoundType (sound groups).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType(), GLASS = new SoundType(), COPPER = new SoundType();
}
