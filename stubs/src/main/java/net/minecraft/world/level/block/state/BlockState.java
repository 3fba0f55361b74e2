// Stand-in for the host: net.minecraft.world.level.block.state.BlockState (block + values).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException(property + " not in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException(property + "=" + value);
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(property, value);
        return owner.getStateDefinition().state(m);
    }

    public boolean isAir() { return owner.properties.isAir; }
    /**
     * Solidity comes only from the force-off flag, air and collision here; Minecraft derives it
     * from the block's shape unless forced.
     */
    public boolean isSolid() { return !owner.properties.forceSolidOff && !isAir() && owner.properties.hasCollision; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        return owner instanceof EntityBlock eb ? eb.getTicker(level, this, type) : null;
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { owner.onRemove(this, level, pos, newState, movedByPiston); }
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { owner.onPlace(this, level, pos, oldState, movedByPiston); }
    public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return owner.updateShape(this, direction, neighborState, level, pos, neighborPos);
    }

    @Override public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().getName() + "="
                + (e.getValue() instanceof StringRepresentable s ? s.getSerializedName() : e.getValue())).collect(Collectors.joining(",", "[", "]")));
    }
}
