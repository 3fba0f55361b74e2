// Stand-in for the host: a scene element tracking an entity (net.createmod.ponder.api.element.EntityElement); hands its entity to callbacks.
package net.createmod.ponder.api.element;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

public interface EntityElement extends PonderElement {
    void ifPresent(Consumer<Entity> func);
}
