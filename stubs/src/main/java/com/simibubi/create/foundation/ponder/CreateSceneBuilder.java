// Stand-in for the host: com.simibubi.create.foundation.ponder.CreateSceneBuilder (kinetics, filters).
package com.simibubi.create.foundation.ponder;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CreateSceneBuilder extends PonderSceneBuilder {
    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) { super(baseSceneBuilder.getScene()); }
    public EffectInstructions effects() { return new EffectInstructions(); }
    public WorldInstructions world() { return new WorldInstructions(); }

    public class EffectInstructions extends PonderEffectInstructions {
        public void rotationSpeedIndicator(BlockPos pos) {
            addInstruction(s -> {
                // Nothing is drawn: this only writes the block entity's speed to the scene log,
                // whereas Create shows a rotation speed indicator at that block in the scene.
                if (s.getWorld().getBlockEntity(pos) instanceof KineticBlockEntity kbe) s.log("rotation indicator at " + pos.toShortString() + ": " + kbe.getSpeed() + " rpm");
            });
        }
    }

    public class WorldInstructions extends PonderWorldInstructions {
        public void setKineticSpeed(Selection selection, float speed) {
            addInstruction(s -> {
                List<String> at = new ArrayList<>();
                selection.forEach(pos -> {
                    if (s.getWorld().getBlockEntity(pos) instanceof KineticBlockEntity kbe) {
                        kbe.setSpeed(speed);
                        at.add(pos.toShortString());
                    }
                });
                s.log("kinetic speed " + speed + " rpm at " + at);
            });
        }
        public void setFilterData(Selection selection, Class<? extends BlockEntity> teType, ItemStack filter) {
            addInstruction(s -> selection.forEach(pos -> {
                FilteringBehaviour behaviour = BlockEntityBehaviour.get(s.getWorld(), pos, FilteringBehaviour.TYPE);
                if (behaviour == null || !teType.isInstance(s.getWorld().getBlockEntity(pos))) return;
                behaviour.setFilter(filter.copy());
                s.log("filter at " + pos.toShortString() + " set to " + BuiltInRegistries.ITEM.getKey(filter.getItem()));
            }));
        }
    }
}
