// Stand-in for the host: a Ponder scene element (net.createmod.ponder.api.element.PonderElement); ticked by its scene every tick.
package net.createmod.ponder.api.element;

import net.createmod.ponder.foundation.PonderScene;

public interface PonderElement {
    default void tick(PonderScene scene) {}

    boolean isVisible();

    void setVisible(boolean visible);
}
