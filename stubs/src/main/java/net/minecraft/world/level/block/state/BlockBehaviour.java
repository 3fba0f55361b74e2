// Stand-in for the host: net.minecraft.world.level.block.state.BlockBehaviour (default hooks).
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) { this.properties = properties; }

    protected abstract MapCodec<? extends Block> codec();

    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        // Encodes no properties here; Minecraft's simple codec carries the block's properties.
        return MapCodec.unit(() -> factory.apply(Properties.of()));
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return state; }

    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? Shapes.block() : Shapes.empty();
    }

    /**
     * Uses the occlusion flag here; Minecraft gives 0.2 only when the collision shape is a full
     * block.
     */
    protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) { return properties.canOcclude ? 0.2f : 1.0f; }
    protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) { return !properties.canOcclude; }

    public static class Properties {
        boolean hasCollision = true, canOcclude = true, isAir, forceSolidOff;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties o = block.properties, p = of();
            p.hasCollision = o.hasCollision; p.canOcclude = o.canOcclude; p.isAir = o.isAir; p.forceSolidOff = o.forceSolidOff;
            return p;
        }

        /**
         * The sound type is ignored; Minecraft's properties store it.
         */
        public Properties sound(SoundType type) { return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties air() { isAir = true; hasCollision = false; canOcclude = false; return this; }
        public Properties forceSolidOff() { forceSolidOff = true; return this; }
    }
}
