// Stand-in for the host: net.minecraft.client.multiplayer.ClientLevel (client view of the server level).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reads blocks and block entities from the wrapped server level, not from its own chunks as the
 * game's client level does.
 */
public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    @Override public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return serverLevel.getBlockEntity(pos); }
    @Override public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
