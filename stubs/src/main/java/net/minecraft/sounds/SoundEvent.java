// Stand-in for the host: net.minecraft.sounds.SoundEvent (a sound id; what playSound records).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(location); }
    @Override public String toString() { return getLocation.toString(); }
}
