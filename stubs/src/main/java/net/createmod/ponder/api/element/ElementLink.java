// Stand-in for the host: net.createmod.ponder.api.element.ElementLink (element handle).
package net.createmod.ponder.api.element;

public interface ElementLink<T extends PonderElement> {}
