// Stand-in for the host: net.createmod.ponder.api.element.PonderElement (scene element).
package net.createmod.ponder.api.element;

import net.createmod.ponder.foundation.PonderScene;

public interface PonderElement {
    default void tick(PonderScene scene) {}
    boolean isVisible();
}
