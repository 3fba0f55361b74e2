// Stand-in for the host: net.createmod.ponder.api.scene.WorldInstructions.
package net.createmod.ponder.api.scene;

import java.util.function.Consumer;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public interface WorldInstructions {
    void showSection(Selection selection, Direction fadeInDirection);
    void hideSection(Selection selection, Direction fadeOutDirection);
    void setBlock(BlockPos pos, BlockState state, boolean spawnParticles);
    void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> entityCallBack);
    ElementLink<EntityElement> createItemEntity(Vec3 location, Vec3 motion, ItemStack stack);
}
