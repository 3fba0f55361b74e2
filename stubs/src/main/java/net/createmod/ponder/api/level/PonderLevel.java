// Stand-in for the host: Ponder's scene level (net.createmod.ponder.api.level.PonderLevel); a client-side level of its own holding a scene's blocks, block entities and entities.
package net.createmod.ponder.api.level;

import java.util.Iterator;

import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class PonderLevel extends Level {
    public PonderScene scene;
    private BoundingBox bounds = new BoundingBox(0, 0, 0, 4, 4, 4);

    public PonderLevel() { super(Level.OVERWORLD, true); }

    public BoundingBox getBounds() { return bounds; }

    public void setBounds(BoundingBox bounds) { this.bounds = bounds; }

    /** As a schematic level: the state is stored (block entity made or dropped) without neighbour updates. */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return super.setBlock(pos, state, 0); }

    /** Counted per particle type into the scene's record. */
    @Override
    public void addParticle(ParticleOptions data, double x, double y, double z, double mx, double my, double mz) {
        if (scene != null) scene.particles.merge(String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(data.getType())), 1, Integer::sum);
    }

    public void tick() {
        for (Iterator<Entity> it = entities.iterator(); it.hasNext(); ) {
            Entity entity = it.next();
            entity.tick();
            if (entity.getY() <= -.5f) entity.discard();
            if (!entity.isAlive()) it.remove();
        }
    }
}
