// Stand-in for the host: Ponder's element link (net.createmod.ponder.foundation.element.ElementLinkImpl); an id and the element class it resolves to.
package net.createmod.ponder.foundation.element;

import java.util.UUID;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.PonderElement;

public class ElementLinkImpl<T extends PonderElement> implements ElementLink<T> {
    private final Class<T> elementClass;
    private final UUID id = UUID.randomUUID();

    public ElementLinkImpl(Class<T> elementClass) { this.elementClass = elementClass; }

    public UUID getId() { return id; }

    public T cast(PonderElement e) { return elementClass.isInstance(e) ? elementClass.cast(e) : null; }
}
