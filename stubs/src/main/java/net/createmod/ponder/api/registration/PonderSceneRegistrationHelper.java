// Stand-in for the host: Ponder's scene registration helper (net.createmod.ponder.api.registration.PonderSceneRegistrationHelper); attaches storyboards to components.
package net.createmod.ponder.api.registration;

public interface PonderSceneRegistrationHelper<T> {
    MultiSceneBuilder forComponents(T... components);

    MultiSceneBuilder forComponents(Iterable<? extends T> components);
}
