// Stand-in for the host: net.createmod.ponder.api.registration.PonderTagRegistrationHelper.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    void addTagToComponent(T component, ResourceLocation tag);
}
