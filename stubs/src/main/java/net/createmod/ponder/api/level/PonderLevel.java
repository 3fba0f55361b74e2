// Stand-in for the host: net.createmod.ponder.api.level.PonderLevel (a scene's own client level).
package net.createmod.ponder.api.level;

import net.createmod.ponder.foundation.PonderScene;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class PonderLevel extends Level {
    public PonderScene scene;
    private BoundingBox bounds = new BoundingBox(0, 0, 0, 4, 4, 4);
    public PonderLevel() { super(Level.OVERWORLD, true); }
    public BoundingBox getBounds() { return bounds; }
    public void setBounds(BoundingBox bounds) { this.bounds = bounds; }
    // As a schematic level: no neighbour updates.
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { return super.setBlock(pos, state, 0); }
    // Counted per type into the scene's record.
    @Override public void addParticle(ParticleOptions data, double x, double y, double z, double mx, double my, double mz) {
        // No particle is spawned or drawn here, so scenes show no particles and only the per-type
        // count changes.
        if (scene != null) scene.particles.merge(String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(data.getType())), 1, Integer::sum);
    }
    public void tick() {
        entities.removeIf(entity -> {
            entity.tick();
            if (entity.getY() <= -.5f) entity.discard();
            return !entity.isAlive();
        });
    }
}
