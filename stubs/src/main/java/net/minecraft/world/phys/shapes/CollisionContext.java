// Stand-in for the host: who asks for a shape (net.minecraft.world.phys.shapes.CollisionContext); only the empty context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return Empty.INSTANCE; }

    enum Empty implements CollisionContext { INSTANCE }
}
