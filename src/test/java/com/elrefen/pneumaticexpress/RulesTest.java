/*
 * Checks transport rules in a host world built with HostTest's run commands and read back through
 * TransportTest's net and at helpers, which find a network under its pump's block position. One
 * test drives a PneumaticItem directly: where it is drawn between ticks, and whether an NBT round
 * trip keeps its state. The rest build pump and pipe rows to check how RPM sets cooldown and
 * speed, the 128-position cap, pipes holding fluid, a stopped downstream pump and an unfiltered
 * smart pipe.
 */
package com.elrefen.pneumaticexpress;

import static com.elrefen.pneumaticexpress.TransportTest.at;
import static com.elrefen.pneumaticexpress.TransportTest.net;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.elrefen.pneumaticexpress.transport.PneumaticItem;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RulesTest extends HostTest {
    /**
     * Rounds to three decimals under Locale.ROOT, so the text always uses a dot and tiny float
     * errors drop out of the string comparisons.
     */
    static String xyz(PneumaticItem item, float partialTick) {
        Vec3 v = item.getInterpolatedPosition(partialTick);
        return String.format(Locale.ROOT, "%.3f %.3f %.3f", v.x, v.y, v.z);
    }

    @Test
    void anItemIsDrawnAlongItsPathAndKeepsItThroughNbt() {
        PneumaticItem item = new PneumaticItem(UUID.randomUUID(), new ItemStack(Items.IRON_INGOT, 5), pos(0, 64, 0), Direction.WEST, 0.1f);
        item.setPrevProgress(0.2f);
        item.setProgress(0.4f);
        // Moving west, the item starts on the east face. Partial tick 0.5 gives progress 0.2 +
        // (0.4 - 0.2) × 0.5 = 0.3, so x = 1 - 0.3 = 0.7, centred on y and z.
        assertEquals("0.700 64.500 0.500", xyz(item, 0.5f));
        item.setProgress(1.15f);
        // At 1.15, x would be 1 - 1.15 = -0.15, but it reads 0.000, so progress past 1 is held at
        // the west face.
        assertEquals("0.000 64.500 0.500", xyz(item, 1));
        item.setMovementDirection(Direction.NORTH);
        item.setPrevProgress(0);
        item.setProgress(0.5f);
        // At progress 0 the point is still on the east face, although the item now moves north.
        assertEquals("1.000 64.500 0.500", xyz(item, 0));
        item.setTravelDistance(2.5f);
        // a bend: from the east face, pulled toward the centre, out of the north face
        assertEquals("0.625 64.500 0.375", xyz(item, 1));

        // Read at partial tick 0, the copy sits where the original sat at 1 (progress 0.5). So the
        // loaded previous progress equals the saved progress, not the original's 0.
        PneumaticItem back = PneumaticItem.deserializeNBT(item.serializeNBT(level().registryAccess()), level().registryAccess());
        assertEquals(item.getId(), back.getId());
        assertEquals("5 iron_ingot", back.getItemStack().toString());
        assertEquals(item.getCurrentPos(), back.getCurrentPos());
        assertEquals(0.1f, back.getSpeed());
        assertEquals(2.5f, back.getInterpolatedTravelDistance(0));
        assertEquals("0.625 64.500 0.375", xyz(back, 0));
    }

    @Test
    void rpmSetsTheCooldownAndTheItemSpeedWithinTheirBounds() {
        // rpm, extraction cooldown (ticks), item speed (thousandths of a block a tick)
        for (int[] c : new int[][] {{1, 33, 15}, {-256, 12, 130}}) {
            // The cooldown doubles as the z coordinate, putting each case on its own row (z 33 or
            // 12) so that net(3, c[1]) finds that case's pump.
            String z = " 64 " + c[1];
            run("place 4" + z + " minecraft:chest", "place 3" + z + " create:mechanical_pump[facing=west]",
                    "place 2" + z + " create_pneumatic_express:transparent_fluid_pipe", "fill 4" + z + " minecraft:iron_ingot 1 0",
                    "fill 4" + z + " minecraft:iron_ingot 2 1", "speed 3" + z + " " + c[0], "tick 1");
            // Compared with no tolerance: at 1 RPM the speed must be exactly 15/1000f, and at -256
            // RPM exactly 130/1000f. The negative speed still pulls from the chest.
            assertEquals(c[2] / 1000f, net(3, c[1]).getActiveItems().get(0).getSpeed());
            int t = 0;
            // The single ingot leaves on tick 1, and the 2-ingot stack empties the chest after the
            // cooldown, so t counts the ticks between the two extractions. The 60-tick bound ends
            // the loop if the chest never empties, and the assertion then fails.
            while (t < 60 && !run("inv 4" + z).isEmpty()) { run("tick 1"); t++; }
            assertEquals(c[1], t, "rpm " + c[0]);
        }
    }

    @Test
    void theNetworkLeavesOutPipesCarryingFluidAndStopsAt128() {
        run("place 0 64 0 create:mechanical_pump[facing=north]");
        // 15 × 12 = 180 pipes. The farthest lies 12 + 7 = 19 pipes from the pump, well inside the
        // 36-pipe range at 512 RPM, so only the cap stops the count at 128.
        for (int x = -7; x <= 7; x++) for (int z = -12; z < 0; z++) run("place " + x + " 64 " + z + " create_pneumatic_express:transparent_fluid_pipe");
        run("speed 0 64 0 512");
        assertEquals(128, net(0, 0).getPipeBlocks().size());

        run("place 20 64 5 create:mechanical_pump[facing=west]");
        for (int x = 19; x > 15; x--) run("place " + x + " 64 5 create_pneumatic_express:transparent_fluid_pipe");
        // The 20 ticks outlast the 16 that the stub FluidTransportBehaviour needs to finish a
        // flow. The network then ends at 18, leaving out the water-filled pipe at 17 and the pipe
        // at 16 past it.
        run("flow 17 64 5 west minecraft:water in", "tick 20", "speed 20 64 5 64");
        assertEquals(java.util.Set.of(pos(20, 64, 5), pos(19, 64, 5), pos(18, 64, 5)), net(20, 5).getPipeBlocks());
    }

    @Test
    void aStoppedDownstreamPumpKeepsTheItemWaiting() {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place 2 64 0 create_pneumatic_express:transparent_fluid_pipe",
                "place 1 64 0 create:mechanical_pump[facing=west]", "place 0 64 0 create_pneumatic_express:transparent_fluid_pipe",
                "fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 60");
        // With pump 1 stopped, the stack waits on that pump's block (x 1), still in pump 3's
        // network.
        assertEquals("[16 iron_ingot@1]", at(3));
        run("speed 1 64 0 64", "tick 2");
        // Two ticks after pump 1 starts, the stack belongs to pump 1's network and is already on
        // the pipe at x 0.
        assertEquals("[]", at(3));
        assertEquals("[16 iron_ingot@0]", at(1));
    }

    @Test
    void anUnfilteredSmartPipeIsAnOrdinaryPipe() {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place 2 64 0 create_pneumatic_express:transparent_fluid_pipe",
                "place 1 64 0 create_pneumatic_express:transparent_fluid_pipe", "place 0 64 0 create:smart_fluid_pipe[face=floor,facing=west]",
                "fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 40");
        // The smart pipe at x 0 has no filter, and the stack still reaches the pipe at x 1 beside
        // it, as on a plain run.
        assertEquals("[16 iron_ingot@1]", at(3));
        assertEquals(2.6f, net(3, 0).getActiveItems().get(0).getTravelDistance(), 0.1f);
    }
}
