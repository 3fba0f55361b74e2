// Stand-in for the host: net.createmod.ponder.api.element.EntityElement (entity element).
package net.createmod.ponder.api.element;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

public interface EntityElement extends PonderElement {
    void ifPresent(Consumer<Entity> func);
}
