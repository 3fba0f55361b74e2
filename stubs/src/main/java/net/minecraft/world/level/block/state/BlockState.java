// Stand-in for the host: one block with its property values (net.minecraft.world.level.block.state.BlockState); one object per value set, hooks go to the block.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    /** Stand-in constructor, called by the block's StateDefinition only. */
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public Collection<Property<?>> getProperties() { return values.keySet(); }
    public Map<Property<?>, Comparable<?>> getValues() { return values; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.getValueClass().cast(v);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(property, value);
        return owner.getStateDefinition().state(m);
    }

    public boolean isAir() { return owner.properties.isAir; }
    /** Real MC derives this from the shape; here: forced on, else not forced off and a colliding non-air block. */
    public boolean isSolid() {
        BlockBehaviour.Properties p = owner.properties;
        return p.forceSolidOn || (!p.forceSolidOff && !p.isAir && p.hasCollision);
    }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }

    @Nullable public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockEntityType<T> type) {
        return owner instanceof EntityBlock eb ? eb.getTicker(level, this, type) : null;
    }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) { owner.onRemove(this, level, pos, newState, movedByPiston); }
    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { owner.onPlace(this, level, pos, oldState, movedByPiston); }
    public BlockState updateShape(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return owner.updateShape(this, direction, neighborState, level, pos, neighborPos);
    }
    public VoxelShape getVisualShape(BlockGetter level, BlockPos pos, CollisionContext context) { return owner.getVisualShape(this, level, pos, context); }
    public float getShadeBrightness(BlockGetter level, BlockPos pos) { return owner.getShadeBrightness(this, level, pos); }
    public boolean propagatesSkylightDown(BlockGetter level, BlockPos pos) { return owner.propagatesSkylightDown(this, level, pos); }

    @Override public String toString() {
        return owner + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().getName() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }
}
