// Stand-in for the host: net.minecraft.world.phys.shapes.CollisionContext (who asks for a shape; only the empty context).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return Empty.INSTANCE; }

    enum Empty implements CollisionContext { INSTANCE }
}
