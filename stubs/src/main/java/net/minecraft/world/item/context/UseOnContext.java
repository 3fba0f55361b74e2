// Stand-in for the host: net.minecraft.world.item.context.UseOnContext (block click).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final BlockPos pos;

    /**
     * The player and face are dropped, and no getters exist for them.
     */
    public UseOnContext(Level level, Player player, BlockPos pos, Direction face) { this.level = level; this.pos = pos; }

    public Level getLevel() { return level; }
    public BlockPos getClickedPos() { return pos; }
}
