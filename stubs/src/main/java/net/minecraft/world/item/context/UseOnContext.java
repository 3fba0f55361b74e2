// Stand-in for the host: a click on a block face with an item (net.minecraft.world.item.context.UseOnContext); what wrenching hands the block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    @Nullable private final Player player;
    private final BlockPos pos;
    private final Direction face;

    /** Stand-in constructor: the host clicks a block face; the real one takes a hand and a hit result. */
    public UseOnContext(Level level, @Nullable Player player, BlockPos pos, Direction face) {
        this.level = level; this.player = player; this.pos = pos; this.face = face;
    }

    public Level getLevel() { return level; }
    @Nullable public Player getPlayer() { return player; }
    public BlockPos getClickedPos() { return pos; }
    public Direction getClickedFace() { return face; }
    /** Stand-in: the tool itself is not modelled, the hand reads empty. */
    public ItemStack getItemInHand() { return ItemStack.EMPTY; }
}
