// Stand-in for the host: a handle to an element made later in a scene (net.createmod.ponder.api.element.ElementLink); resolved by id when the scene plays.
package net.createmod.ponder.api.element;

import java.util.UUID;

public interface ElementLink<T extends PonderElement> {
    UUID getId();

    T cast(PonderElement e);
}
