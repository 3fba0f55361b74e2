// Stand-in for the host: com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour.
package com.simibubi.create.content.decoration.bracket;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BracketedBlockEntityBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<BracketedBlockEntityBehaviour> TYPE = new BehaviourType<>();
    private BlockState bracket;
    public BracketedBlockEntityBehaviour(SmartBlockEntity be) { super(be); }

    public void applyBracket(BlockState state) {
        bracket = state;
        blockEntity.setChanged();
    }

    /**
     * inOnReplacedContext is ignored and only setChanged runs; Create also sends the change to
     * clients.
     */
    public BlockState removeBracket(boolean inOnReplacedContext) {
        BlockState removed = bracket;
        bracket = null;
        if (removed != null) blockEntity.setChanged();
        return removed;
    }

    public boolean isBracketPresent() { return bracket != null; }
    @Override
    public BehaviourType<?> getType() { return TYPE; }
}
