/*
 * Builds two Ponder tutorial scenes with Create's scene builder: a pump line that carries items
 * between chests, and a pipe junction whose smart pipes sort items into branches. Each public
 * method first places all blocks while their sections are still hidden. It then reveals them step
 * by step, sets kinetic speeds, shows text, emits particles and waits with idle calls measured in
 * ticks. Moving items are drawn by spawnItem, which queues an animated element that follows a list
 * of points. No later instruction waits for that flight, so the idle call after it must cover the
 * delay plus the flight ticks. horizontalPipeX supplies the straight east-west pipe states that
 * both scenes use.
 */
package com.elrefen.pneumaticexpress.client.ponder;

import com.elrefen.pneumaticexpress.registry.ModBlocks;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.fluids.pipes.FluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.GlassFluidPipeBlock;
import com.simibubi.create.content.fluids.pipes.SmartFluidPipeBlock;
import com.simibubi.create.content.fluids.pump.PumpBlock;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;
import com.simibubi.create.content.kinetics.simpleRelays.CogWheelBlock;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;

import java.util.List;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Ponder tutorials for Pneumatics Express. Builds scenes with Create's {@link CreateSceneBuilder}
 * and shows airflow by animating item elements along a pipe path.
 */
public class PneumaticsPonderScenes {

	/**
	 * Returns a pipe state that connects only east and west, for pipes lying along the x row. All
	 * six connection properties are set, so the result does not depend on the block's default
	 * state.
	 */
	private static BlockState horizontalPipeX(FluidPipeBlock pipe) {
		return pipe.defaultBlockState()
				.setValue(FluidPipeBlock.EAST, true)
				.setValue(FluidPipeBlock.WEST, true)
				.setValue(FluidPipeBlock.NORTH, false)
				.setValue(FluidPipeBlock.SOUTH, false)
				.setValue(FluidPipeBlock.UP, false)
				.setValue(FluidPipeBlock.DOWN, false);
	}

	/**
	 * Spawn an item moving along {@code path} over {@code ticks}, after {@code delay}; optional fade in/out.
	 */
	private static void spawnItem(CreateSceneBuilder scene, ItemStack stack, List<Vec3> path,
								  float ticks, float delay, boolean fadeIn, boolean fadeOut) {
		// Queuing the element takes no scene time. The delay lets several items be queued at the
		// same moment and still start one after another.
		scene.addInstruction(s -> s.addElement(
				new PneumaticPonderItemElement(stack, path, ticks)
						.delay(delay)
						.fadeScale(fadeIn, fadeOut)));
	}

	/**
	 * Lays out one row at z=2 that runs from an input chest at x=4 through the pump and two pipes
	 * to an output chest at x=0, with the drive beside it at z=1. The scene then shows the output
	 * chest removed, so the item is ejected, and the input chest removed, so a loose floor item is
	 * drawn in.
	 */
	public static void pumpTransport(SceneBuilder builder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = new CreateSceneBuilder(builder);
		scene.title("pneumatic_pump_transport", "Pneumatic Item Transport");
		// The 5x5 base plate matches the bounds below: x and z from 0 to 4, and y from 0 to 2 for
		// the plate plus one block layer above it.
		scene.configureBasePlate(0, 0, 5);
		scene.addInstruction(s -> s.getWorld().setBounds(new BoundingBox(0, 0, 0, 4, 2, 4)));
		// Only the base layer is shown here. Every block placed below stays invisible until its
		// own section is shown.
		scene.world().showSection(util.select().layer(0), Direction.UP);
		scene.idle(5);

		// Main: chest_in(4) -> pump(3) -> pipe(2, transparent) -> pipe(1, clear) -> chest_out(0). Cog/motor alongside at z=1.
		BlockPos chestInPos = util.grid().at(4, 1, 2);
		BlockPos pumpPos = util.grid().at(3, 1, 2);
		BlockPos pipe1Pos = util.grid().at(2, 1, 2);
		BlockPos pipe2Pos = util.grid().at(1, 1, 2);
		BlockPos chestOutPos = util.grid().at(0, 1, 2);
		BlockPos cogPos = util.grid().at(3, 1, 1);
		BlockPos motorPos = util.grid().at(4, 1, 1);

		// All the blocks are placed before any of them are shown, so each later showSection only
		// reveals blocks that are already there.
		scene.world().setBlock(pumpPos, AllBlocks.MECHANICAL_PUMP.getDefaultState().setValue(PumpBlock.FACING, Direction.WEST), false);
		scene.world().setBlock(pipe1Pos, horizontalPipeX(ModBlocks.TRANSPARENT_FLUID_PIPE.get()), false);
		scene.world().setBlock(pipe2Pos, horizontalPipeX(ModBlocks.CLEAR_FLUID_PIPE.get()), false);
		scene.world().setBlock(chestInPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.WEST), false);
		scene.world().setBlock(chestOutPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST), false);
		// The cog at (3,1,2-1) sits beside the pump. The creative motor next to it at x=4 faces
		// west toward the cog.
		scene.world().setBlock(cogPos, AllBlocks.COGWHEEL.getDefaultState().setValue(CogWheelBlock.AXIS, Direction.Axis.X), false);
		scene.world().setBlock(motorPos, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(CreativeMotorBlock.FACING, Direction.WEST), false);

		Selection pump = util.select().position(pumpPos);
		// fromTo is inclusive, so x=1..2 at z=2 selects both pipes and nothing else.
		Selection pipes = util.select().fromTo(pipe2Pos, pipe1Pos);
		Selection drive = util.select().fromTo(cogPos, motorPos);
		Selection chestIn = util.select().position(chestInPos);
		Selection chestOut = util.select().position(chestOutPos);

		// 1. The pump and pipes
		scene.world().showSection(pump, Direction.DOWN);
		scene.idle(4);
		scene.world().showSection(pipes, Direction.DOWN);
		scene.idle(8);
		scene.overlay().showText(65)
				.text("The pump creates airflow through the pipes.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(pumpPos));
		scene.idle(75);

		// 2. Spin it up
		scene.world().showSection(drive, Direction.SOUTH);
		// The drive turns at 64 and the pump at -64, so the pump runs opposite to the cog that
		// meshes with it.
		scene.world().setKineticSpeed(drive, 64);
		// The pump turns opposite to the cog driving it
		scene.world().setKineticSpeed(pump, -64);
		scene.effects().rotationSpeedIndicator(pumpPos);

		// 3. Airflow through the pipes
		scene.effects().emitParticles(util.vector().centerOf(pipe1Pos).add(0.25, 0, 0),
				scene.effects().simpleParticleEmitter(ParticleTypes.CLOUD, new Vec3(-0.08, 0, 0)), 0.25f, 25);
		// The cloud emitter drifts west, the pump's facing, to show the direction of airflow
		// before any items appear.
		scene.idle(30);

		// 4. Items get extracted from the inventory behind the arrow
		scene.world().showSection(chestIn, Direction.WEST);
		scene.idle(8);
		scene.world().showSection(chestOut, Direction.EAST);
		scene.idle(8);
		scene.overlay().showText(65)
				.text("The rear end pulls items from containers.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(chestInPos));
		scene.idle(70);

		// 5. Items flow along the main pipe
		// Paths run through block centers along the row
		Vec3 pChestIn = util.vector().centerOf(chestInPos).subtract(0.15, 0, 0);
		// Only the chest, pump and chest waypoints are needed, because every block in this row
		// shares y and z, so the straight segment passes through both pipe centers.
		Vec3 pPump = util.vector().centerOf(pumpPos);
		Vec3 pChestOut = util.vector().centerOf(chestOutPos).add(0.15, 0, 0);
		// The 0.15 offsets pull the endpoints toward the pipe line. The start moves west of the
		// input chest's center and the end moves east of the output chest's center.
		List<Vec3> fullRun = List.of(pChestIn, pPump, pChestOut);
		scene.overlay().showText(75)
				.text("Items travel rapidly along the pump's arrow.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(pipe1Pos));

		// Three staggered items along the full run
		spawnItem(scene, new ItemStack(Items.COPPER_INGOT, 16), fullRun, 38f, 0, true, true);
		spawnItem(scene, new ItemStack(Items.GOLD_INGOT, 8), fullRun, 38f, 13, true, true);
		// The items start at 0, 13 and 26 ticks. With 38-tick flights the last one lands at tick
		// 26+38=64, which the idle(82) below covers.
		spawnItem(scene, new ItemStack(Items.IRON_INGOT, 12), fullRun, 38f, 26, true, true);

		scene.effects().emitParticles(util.vector().centerOf(pipe1Pos),
				scene.effects().simpleParticleEmitter(ParticleTypes.POOF, new Vec3(-0.09, 0, 0)), 0.2f, 40);
		scene.idle(82);

		// 6. With no container at the outlet, the item is ejected from the pipe's end
		scene.overlay().showText(75)
				.text("At the outlet, items enter a container or eject out.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(chestOutPos));
		// Hiding the output chest leaves the pipe's west end open for the ejection shown next.
		scene.world().hideSection(chestOut, Direction.DOWN);
		scene.idle(14);

		// Mouth centered on the pipe's outlet end face (west side of pipe2)
		Vec3 pOutletMouth = util.vector().blockSurface(pipe2Pos, Direction.WEST).add(-0.02, 0, 0);
		// Travels pChestIn -> pPump -> pOutletMouth over 28 ticks
		spawnItem(scene, new ItemStack(Items.DIAMOND, 1), List.of(pChestIn, pPump, pOutletMouth), 28f, 0, true, false);
		scene.idle(28); // Delay needs to match the flight ticks

		// The item entity appears at the outlet mouth just as the animated diamond reaches it,
		// moving west and slightly upward, so the flight seems to carry on as a thrown item.
		ElementLink<EntityElement> ejected = scene.world().createItemEntity(pOutletMouth, new Vec3(-0.07, 0.13, 0), new ItemStack(Items.DIAMOND, 1));
		scene.idle(45);
		// The entity is discarded after 45 ticks so it does not linger into the next step.
		scene.world().modifyEntity(ejected, Entity::discard);
		// Removing the input chest frees the space east of the pump for the loose-item
		// demonstration.
		scene.world().hideSection(chestIn, Direction.UP);
		scene.idle(14);

		// 7. An open intake end pulls in loose items from the ground
		Vec3 floorItemPos = util.vector().centerOf(chestInPos).add(0.15, -0.35, 0); // Just above the floor
		// The entity is placed 0.05 above floorItemPos, where the chest stood, and has no
		// velocity, so it rests there until it is swapped out.
		ElementLink<EntityElement> remainder = scene.world().createItemEntity(floorItemPos.add(0, 0.05, 0), Vec3.ZERO, new ItemStack(Items.RAW_IRON, 8));
		scene.overlay().showText(75)
				.text("Open intake ends vacuum loose items off the ground.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(floorItemPos.add(0, 0.25, 0));
		// These particles drift west and slightly up, from the item toward the pump's intake.
		scene.effects().emitParticles(floorItemPos.add(0, 0.15, 0),
				scene.effects().simpleParticleEmitter(ParticleTypes.POOF, new Vec3(-0.07, 0.025, 0)), 0.35f, 28);
		scene.idle(24);

		// Swap the resting entity for the animated item
		scene.world().modifyEntity(remainder, Entity::discard);

		// Floor -> intake mouth -> pump -> outlet
		Vec3 pIntakeMouth = util.vector().blockSurface(pumpPos, Direction.EAST).add(0.05, 0, 0);
		// The path starts 0.15 above floorItemPos, near the discarded entity. Fade-in is off
		// below, so the animated item appears at once where the entity was.
		List<Vec3> vacuumPath = List.of(
				floorItemPos.add(0, 0.15, 0), // Pickup spot
				pIntakeMouth,                 // Intake end of the pump
				pPump,                        // Through the pump
				pOutletMouth                  // Down the pipe to the outlet
		);
		// The vacuum path takes 34 ticks.
		spawnItem(scene, new ItemStack(Items.RAW_IRON, 8), vacuumPath, 34f, 0, false, false);
		scene.idle(34); // Wait for the animation to finish

		// A fresh entity at the outlet continues the motion once the 34-tick flight ends, just as
		// the diamond did earlier.
		scene.world().createItemEntity(pOutletMouth, new Vec3(-0.06, 0.12, 0),
				new ItemStack(Items.RAW_IRON, 8));
		scene.idle(45);
	}
	/**
	 * Feeds items from a chest through the pump and a glass pipe into a four-way junction at
	 * (2,1,2). Filtered smart pipes lead north to the iron chest and south to the gold chest, and
	 * a straight pipe leads west to an overflow chest.
	 */
	public static void smartPipeSorting(SceneBuilder builder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = new CreateSceneBuilder(builder);
		scene.title("pneumatic_smart_pipe_sorting", "Smart Pipe Sorting");
		// A 6x6 plate with bounds from 0 to 5, one block wider than the pump scene, to fit the
		// chests on three sides of the junction.
		scene.configureBasePlate(0, 0, 6);
		scene.addInstruction(s -> s.getWorld().setBounds(new BoundingBox(0, 0, 0, 5, 2, 5)));
		scene.world().showSection(util.select().layer(0), Direction.UP);
		scene.idle(5);

		// Main line: chest_in(5) -> pump(4) -> glass pipe(3) -> junction(2), then
		//   north: smart(2,1,1, facing N, floor) -> chest(iron)
		//   west:  overflow pipe(1,1,2)          -> chest(overflow)
		//   south: smart(2,1,3, facing S, floor) -> chest(gold)
		// Cog/motor sit beside the pump at z=1.
		BlockPos chestInPos = util.grid().at(5, 1, 2);
		BlockPos pumpPos = util.grid().at(4, 1, 2);
		BlockPos cogPos = util.grid().at(4, 1, 1);
		BlockPos motorPos = util.grid().at(5, 1, 1);
		BlockPos pipeInPos = util.grid().at(3, 1, 2);
		BlockPos junctionPos = util.grid().at(2, 1, 2);
		BlockPos smartIronPos = util.grid().at(2, 1, 1);
		BlockPos smartGoldPos = util.grid().at(2, 1, 3);
		BlockPos overflowPos = util.grid().at(1, 1, 2);
		BlockPos chestIronPos = util.grid().at(2, 1, 0);
		BlockPos chestGoldPos = util.grid().at(2, 1, 4);
		BlockPos chestOverflowPos = util.grid().at(0, 1, 2);

		scene.world().setBlock(chestInPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.WEST), false);
		scene.world().setBlock(pumpPos, AllBlocks.MECHANICAL_PUMP.getDefaultState().setValue(PumpBlock.FACING, Direction.WEST), false);
		scene.world().setBlock(cogPos, AllBlocks.COGWHEEL.getDefaultState().setValue(CogWheelBlock.AXIS, Direction.Axis.X), false);
		scene.world().setBlock(motorPos, AllBlocks.CREATIVE_MOTOR.getDefaultState().setValue(CreativeMotorBlock.FACING, Direction.WEST), false);
		scene.world().setBlock(pipeInPos, AllBlocks.GLASS_FLUID_PIPE.getDefaultState().setValue(GlassFluidPipeBlock.AXIS, Direction.Axis.X), false);
		// The junction connects on all four horizontal sides, so it joins the input, both smart
		// pipes and the overflow pipe.
		scene.world().setBlock(junctionPos, AllBlocks.FLUID_PIPE.getDefaultState()
				.setValue(FluidPipeBlock.EAST, true)
				.setValue(FluidPipeBlock.WEST, true)
				.setValue(FluidPipeBlock.NORTH, true)
				.setValue(FluidPipeBlock.SOUTH, true)
				.setValue(FluidPipeBlock.UP, false)
				.setValue(FluidPipeBlock.DOWN, false), false);
		// Both smart pipes are attached to the floor and face away from the junction, toward their
		// chests.
		scene.world().setBlock(smartIronPos, AllBlocks.SMART_FLUID_PIPE.getDefaultState()
				.setValue(SmartFluidPipeBlock.FACE, AttachFace.FLOOR)
				.setValue(SmartFluidPipeBlock.FACING, Direction.NORTH), false);
		scene.world().setBlock(smartGoldPos, AllBlocks.SMART_FLUID_PIPE.getDefaultState()
				.setValue(SmartFluidPipeBlock.FACE, AttachFace.FLOOR)
				.setValue(SmartFluidPipeBlock.FACING, Direction.SOUTH), false);
		scene.world().setBlock(overflowPos, horizontalPipeX(ModBlocks.CLEAR_FLUID_PIPE.get()), false);
		scene.world().setBlock(chestIronPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH), false);
		scene.world().setBlock(chestGoldPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.NORTH), false);
		scene.world().setBlock(chestOverflowPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST), false);

		// The box x=1..4, z=1..3 holds the pump, the glass pipe, the junction, both smart pipes
		// and the overflow pipe. The cog also falls inside it and is removed, so it appears with
		// the drive instead.
		Selection allPipes = util.select().fromTo(1, 1, 1, 4, 1, 3).substract(util.select().position(cogPos));
		Selection drive = util.select().fromTo(cogPos, motorPos);
		Selection chests = util.select().position(chestInPos)
				.add(util.select().position(chestIronPos))
				.add(util.select().position(chestGoldPos))
				.add(util.select().position(chestOverflowPos));

		// 1. Show the pipeline
		scene.world().showSection(allPipes, Direction.DOWN);
		scene.idle(5);
		scene.world().showSection(drive, Direction.NORTH);
		scene.world().showSection(chests, Direction.DOWN);
		scene.world().setKineticSpeed(drive, 64);
		// The same counter-rotation as in the pump scene: the cog turns at 64 and the pump at -64.
		scene.world().setKineticSpeed(util.select().position(pumpPos), -64);
		scene.idle(14);
		scene.overlay().showText(65)
				.text("Smart Pipes sort items at junctions.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(junctionPos));
		scene.idle(75);

		// 2. Configure the north branch to only let iron through
		Vec3 ironSlot = util.vector().blockSurface(smartIronPos, Direction.UP).subtract(0, 0.1, 0);
		// The slot point lies 0.1 below the pipe's top surface, where the filter is shown and
		// clicked.
		scene.overlay().showFilterSlotInput(ironSlot, Direction.UP, 35);
		scene.overlay().showControls(ironSlot, Pointing.DOWN, 35)
				.rightClick()
				.withItem(new ItemStack(Items.IRON_INGOT));
		scene.idle(12);
		// The filter is set 12 ticks after the click hint appears, so it seems to follow the
		// right-click.
		scene.world().setFilterData(util.select().position(smartIronPos),
				SmartBlockEntity.class, new ItemStack(Items.IRON_INGOT));
		scene.idle(28);

		// 3. And the south branch to only let gold through
		Vec3 goldSlot = util.vector().blockSurface(smartGoldPos, Direction.UP).subtract(0, 0.1, 0);
		scene.overlay().showFilterSlotInput(goldSlot, Direction.UP, 35);
		scene.overlay().showControls(goldSlot, Pointing.DOWN, 35)
				.rightClick()
				.withItem(new ItemStack(Items.GOLD_INGOT));
		scene.idle(12);
		scene.world().setFilterData(util.select().position(smartGoldPos),
				SmartBlockEntity.class, new ItemStack(Items.GOLD_INGOT));
		scene.idle(28);

		// 4. Items flow and sort. Paths run over block-center points so turns
		// happen at the junction's center.
		Vec3 pChestIn = util.vector().centerOf(chestInPos).subtract(0.15, 0, 0);
		Vec3 pPump = util.vector().centerOf(pumpPos);
		Vec3 pJunc = util.vector().centerOf(junctionPos);
		// Each chest endpoint is moved 0.15 toward the junction. Iron goes +z from z=0, gold goes
		// -z from z=4, and overflow goes +x from x=0.
		Vec3 pIron = util.vector().centerOf(chestIronPos).add(0, 0, 0.15);
		Vec3 pGold = util.vector().centerOf(chestGoldPos).subtract(0, 0, 0.15);
		Vec3 pOver = util.vector().centerOf(chestOverflowPos).add(0.15, 0, 0);
		// Every path has the same first three points, so items turn only at the junction center.
		List<Vec3> ironPath = List.of(pChestIn, pPump, pJunc, pIron);
		List<Vec3> goldPath = List.of(pChestIn, pPump, pJunc, pGold);
		List<Vec3> overPath = List.of(pChestIn, pPump, pJunc, pOver);
		scene.overlay().showText(75)
				.text("Filtered items turn into their matching branch.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(smartIronPos));
		spawnItem(scene, new ItemStack(Items.IRON_INGOT, 1), ironPath, 46f, 0, true, true);
		// Gold starts 22 ticks after iron. The indicateSuccess calls below are spaced by the same
		// 22 ticks, so each branch is marked in turn.
		spawnItem(scene, new ItemStack(Items.GOLD_INGOT, 1), goldPath, 46f, 22, true, true);
		scene.idle(28);
		// Indicate each successful sort
		scene.effects().indicateSuccess(smartIronPos);
		scene.idle(22);
		scene.effects().indicateSuccess(smartGoldPos);
		// A green outline of the iron smart pipe lasts 20 ticks to stress the filter that matched.
		scene.overlay().chaseBoundingBoxOutline(PonderPalette.GREEN, smartIronPos, new AABB(smartIronPos), 20);
		scene.idle(32);
		scene.overlay().showText(70)
				.text("Unmatched items continue straight to overflow.")
				.attachKeyFrame()
				.placeNearTarget()
				.pointAt(util.vector().topOf(overflowPos));
		// Copper matches neither filter, so it takes the overflow path. The iron item sent 18
		// ticks later lands at 18+46=64 ticks, within the idle(75).
		spawnItem(scene, new ItemStack(Items.COPPER_INGOT, 1), overPath, 44f, 0, true, true);
		spawnItem(scene, new ItemStack(Items.IRON_INGOT, 1), ironPath, 46f, 18, true, true);
		scene.idle(75);
	}
}
