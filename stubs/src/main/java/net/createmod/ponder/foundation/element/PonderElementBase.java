// Stand-in for the host: net.createmod.ponder.foundation.element.PonderElementBase.
package net.createmod.ponder.foundation.element;

import net.createmod.ponder.api.element.PonderElement;

/**
 * Elements are always visible here, unlike Ponder, whose base keeps a settable visible flag.
 */
public abstract class PonderElementBase implements PonderElement {
    public boolean isVisible() { return true; }
}
