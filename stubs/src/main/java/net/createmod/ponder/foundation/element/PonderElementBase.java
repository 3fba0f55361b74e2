// Stand-in for the host: base of Ponder elements (net.createmod.ponder.foundation.element.PonderElementBase); keeps the visible flag.
package net.createmod.ponder.foundation.element;

import net.createmod.ponder.api.element.PonderElement;

public abstract class PonderElementBase implements PonderElement {
    boolean visible = true;

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }
}
