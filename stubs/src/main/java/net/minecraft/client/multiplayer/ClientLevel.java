// Stand-in for the host: the client's level (net.minecraft.client.multiplayer.ClientLevel); reads the integrated server level, spawns particles.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class ClientLevel extends Level {
    private final Level serverLevel;

    /** Stand-in: single player in one process, so the client sees the server level of its dimension. */
    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return serverLevel.getBlockState(pos); }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return serverLevel.getBlockEntity(pos); }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.getInstance().particleEngine.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
