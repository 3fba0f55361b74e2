// Stand-in for the host: net.createmod.ponder.api.registration.PonderSceneRegistrationHelper.
package net.createmod.ponder.api.registration;

public interface PonderSceneRegistrationHelper<T> {
    MultiSceneBuilder forComponents(T... components);
    MultiSceneBuilder forComponents(Iterable<? extends T> components);
}
