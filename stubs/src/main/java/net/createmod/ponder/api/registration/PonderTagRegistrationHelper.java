// Stand-in for the host: Ponder's tag registration helper (net.createmod.ponder.api.registration.PonderTagRegistrationHelper); puts components under tags.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    void addTagToComponent(T component, ResourceLocation tag);
}
