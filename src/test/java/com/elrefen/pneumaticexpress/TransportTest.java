/*
 * Runs item transport end to end in a HostTest world, driven by run command strings (place, fill,
 * speed, tick, break, insert, save, restart) and read through small helpers that RulesTest also
 * uses. net fetches the network stored under a pump's block position in the level's dimension, and
 * at prints that network's stacks with their block x. drops and dropped read the loose item
 * entities, and ends prints the network's open airflow points. Many layouts run along y 64, z 0,
 * with a pump at x 3 facing west, a chest at x 4 and pipes to the west. The checks compare printed
 * text to exact strings.
 */
package com.elrefen.pneumaticexpress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elrefen.pneumaticexpress.network.PneumaticNetwork;
import com.elrefen.pneumaticexpress.network.PneumaticNetworkManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

class TransportTest extends HostTest {
    /**
     * Written to follow an x coordinate: "place 2" + PIPE places a pipe at 2 64 0.
     */
    static final String PIPE = " 64 0 create_pneumatic_express:transparent_fluid_pipe";

    /**
     * Gives null when the dimension has no network map yet, or when no network is stored at that
     * pump position (y is fixed at 64).
     */
    static PneumaticNetwork net(int x, int z) {
        Map<?, PneumaticNetwork> m = PneumaticNetworkManager.get().getDimensionNetworksIfPresent(level().dimension());
        return m == null ? null : m.get(pos(x, 64, z));
    }

    /** Stacks in transit on the network of the pump at x, as "stack@x". */
    static String at(int pump) {
        // A missing network prints "[]", just like an empty one, so a removed network and an
        // emptied one read the same. A typical result is "[16 iron_ingot@2]".
        PneumaticNetwork n = net(pump, 0);
        return n == null ? "[]" : n.snapshotAllItems().stream().map(i -> i.getItemStack() + "@" + i.getCurrentPos().getX()).toList().toString();
    }

    static List<ItemEntity> drops() {
        return StreamSupport.stream(level().getAllEntities().spliterator(), false)
                .filter(e -> e instanceof ItemEntity && !e.isRemoved()).map(e -> (ItemEntity) e).toList();
    }

    /** Loose items summed per item and block column, "item@x". */
    static String dropped() {
        // Math.floor, not an int cast, puts an x of -0.3 in column -1 rather than 0. The TreeMap
        // sorts the keys so the text is stable, e.g. "{gold_ingot@3=16, iron_ingot@1=16}".
        return drops().stream().collect(Collectors.groupingBy(e -> e.getItem().getItem() + "@" + (int) Math.floor(e.getX()), TreeMap::new,
                Collectors.summingInt(e -> e.getItem().getCount()))).toString();
    }

    static String ends(PneumaticNetwork n) {
        // Internal pipe points are skipped. Each remaining point prints as its x, in or out, and
        // its open face, e.g. "[41 in east]".
        return n.getAirflowPointsSnapshot().stream().filter(a -> !a.isInternalPipe())
                .map(a -> a.pos().getX() + (a.isOutlet() ? " out " : " in ") + a.openFace()).toList().toString();
    }

    @Test
    void runningPumpBuildsItsNetworkFromTheDischargeFace() {
        run("place 41 64 0 create:mechanical_pump[facing=west]");
        for (int x = 40; x > 0; x--) run("place " + x + PIPE);
        // positions = pump + pipes within range: 16 RPM → 6, 64 → 9, 512 → 36
        for (int[] c : new int[][] {{16, 7}, {64, 10}, {512, 37}}) {
            run("speed 41 64 0 " + c[0]);
            assertEquals(c[1], net(41, 0).getPipeBlocks().size(), "rpm " + c[0]);
        }
        // At 512 RPM the 36 pipes counted west of the pump at 41 reach x 41 - 36 = 5.
        assertTrue(net(41, 0).getPipeBlocks().contains(pos(5, 64, 0)));
        // Range cuts the run, and no outlet is listed at its far end. The only open end is the
        // pump's intake on the east face.
        assertEquals("[41 in east]", ends(net(41, 0)));
        // A valve given no speed is kept in the network, but nothing past it is, which leaves x 37
        // to 41.
        run("place 37 64 0 create:fluid_valve[facing=up,axis_along_first=false]", "speed 41 64 0 64");
        assertEquals(List.of(37, 38, 39, 40, 41), net(41, 0).getPipeBlocks().stream().map(p -> p.getX()).sorted().toList());
        // With the valve gone, the pipe at 38 is open on its west side and becomes the outlet. The
        // new pipe at 42 covers the intake, which drops out of the list.
        run("break 37 64 0", "place 42" + PIPE, "speed 41 64 0 65");
        assertEquals("[38 out west]", ends(net(41, 0)));
    }

    @Test
    void intakeTakesOneStackFromTheChestThenWaitsTheCooldown() {
        row(true);
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "fill 4 64 0 minecraft:gold_ingot 16 1", "speed 3 64 0 64", "tick 1");
        // On tick 1 the whole 16-iron stack in slot 0 leaves at once and sits on the pump (x 3);
        // the gold in slot 1 stays.
        assertEquals("1: 16 gold_ingot\n", run("inv 4 64 0"));
        assertEquals("[16 iron_ingot@3]", at(3));
        // The gold is still there 27 ticks later and gone one tick after that, so at 64 RPM the
        // next extraction comes 28 ticks after the first.
        run("tick 27");
        assertEquals("1: 16 gold_ingot\n", run("inv 4 64 0"));
        run("tick 1");
        assertEquals("", run("inv 4 64 0"));
    }

    @Test
    void looseItemsAtTheIntakeAreSuckedIn() {
        run("place 3 64 0 create:mechanical_pump[facing=west]", "place 2" + PIPE, "speed 3 64 0 64",
                "drop 4.3 64.5 0.5 minecraft:gold_ingot 3", "tick 10");
        // The gold dropped at x 4.3, on the pump's intake side, leaves the world within 10 ticks
        // and rides at the pump (x 3), with a suction sound played there.
        assertEquals("{}", dropped());
        assertEquals("[3 gold_ingot@3]", at(3));
        assertTrue(run("sounds").contains("create_pneumatic_express:pneumatic_suction at 3,64,0"));
        run("tick 15");
        // Fifteen ticks later it has moved on to the pipe at x 2.
        assertEquals("[3 gold_ingot@2]", at(3));
    }

    @Test
    void itemsTravelToTheOutletChestAndAPartialFitWaits() {
        row(true);
        run("fill 0 64 0 minecraft:iron_ingot 60 0");
        // Slot 0 holds 60 iron and slots 1 to 26 hold full stone, so the chest can take only 64 -
        // 60 = 4 of the 16 ingots.
        for (int s = 1; s < 27; s++) run("fill 0 64 0 minecraft:stone 64 " + s);
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 16");
        assertEquals("[16 iron_ingot@2]", at(3));
        run("tick 27");
        assertTrue(run("inv 0 64 0").startsWith("0: 60 iron_ingot"));
        run("tick 3");
        assertTrue(run("inv 0 64 0").startsWith("0: 64 iron_ingot"));
        // The remaining 16 - 4 = 12 ingots wait on the last pipe at x 1.
        assertEquals("[12 iron_ingot@1]", at(3));
        // Filling slot 1 with air empties it, and one tick later the 12 waiting ingots go into it.
        run("fill 0 64 0 minecraft:air 0 1", "tick 1");
        assertTrue(run("inv 0 64 0").contains("1: 12 iron_ingot"));
        assertEquals("[]", at(3));
    }

    @Test
    void anOpenOutletShootsTheItemOutAndASolidBlockHoldsIt() {
        row(false);
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 46");
        ItemEntity shot = drops().get(0);
        assertEquals("16 iron_ingot", shot.getItem().toString());
        // The stack leaves past the end pipe at x 1, moving west faster than 0.05 a tick, and the
        // shoot sound plays at that pipe.
        assertTrue(shot.getX() < 1 && shot.getDeltaMovement().x < -0.05, shot.toString());
        assertTrue(run("sounds").contains("create_pneumatic_express:pneumatic_shoot at 1,64,0"));
        // With stone blocking the outlet, the next 5 ingots wait at x 1, and after 80 ticks there
        // is still only the one loose stack.
        run("place 0 64 0 minecraft:stone", "fill 4 64 0 minecraft:iron_ingot 5 0", "tick 80");
        assertEquals("[5 iron_ingot@1]", at(3));
        assertEquals(1, drops().size());
    }

    @Test
    void junctionsAlternateAndAMatchingSmartPipeGoesFirst() {
        // Row A (z 0) splits at x 2 into plain pipes to the north and south. Row B (z 40) has a
        // smart pipe on its south branch, filtered to iron further down.
        for (int z : new int[] {0, 40}) {
            run("place 4 64 " + z + " minecraft:chest", "place 3 64 " + z + " create:mechanical_pump[facing=west]",
                    "place 2 64 " + (z - 1) + " create_pneumatic_express:transparent_fluid_pipe",
                    "place 2 64 " + (z + 1) + (z == 0 ? " create_pneumatic_express:transparent_fluid_pipe" : " create:smart_fluid_pipe[face=floor,facing=south]"),
                    "place 2 64 " + z + " create_pneumatic_express:transparent_fluid_pipe");
            // Stacks of 1 to 4 ingots in slots 0 to 3 let each shot be identified by its count. In
            // row B the 3-stack is gold instead.
            for (int s = 0; s < 4; s++) run("fill 4 64 " + z + (s == 2 && z > 0 ? " minecraft:gold_ingot " : " minecraft:iron_ingot ") + (s + 1) + " " + s);
            run("speed 3 64 " + z + " 64");
        }
        // Row A alternates south, north, south, north in stack order. In row B every iron stack
        // takes the matching smart pipe south, and only the gold 3-stack goes north.
        run("filter 2 64 41 minecraft:iron_ingot", "tick 150");
        // row A (z=0) or B (z=40), stack size, shot N(orth) or S(outh)
        assertEquals("[A1S, A2N, A3S, A4N, B1S, B2S, B3N, B4S]", drops().stream().map(e -> (e.getZ() > 20 ? "B" : "A")
                + e.getItem().getCount() + (e.getDeltaMovement().z > 0 ? "S" : "N")).sorted().toList().toString());
    }

    @Test
    void aRunEndingAtAnotherPumpHandsItsItemsOn() {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place 2" + PIPE,
                "place 1 64 0 create:mechanical_pump[facing=west]", "place 0" + PIPE, "place -1" + PIPE, "place -2 64 0 minecraft:chest",
                "fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "speed 1 64 0 64", "tick 50");
        // After 50 ticks the stack has left pump 3's network and rides in pump 1's, at x 0.
        assertEquals("[]", at(3));
        assertEquals("[16 iron_ingot@0]", at(1));
        run("tick 40");
        // Forty ticks later it is in the chest at x -2.
        assertEquals("0: 16 iron_ingot\n", run("inv -2 64 0"));
        // a pump past the first one's range (32 RPM: 6 pipes) takes the item in at its back face and blows it into the chest at its front
        run("place 8 64 9 minecraft:chest", "place 7 64 9 create:mechanical_pump[facing=west]", "place 0 64 9 create:mechanical_pump[facing=west]",
                "place -1 64 9 minecraft:chest", "fill 8 64 9 minecraft:iron_ingot 16 0");
        for (int x = 1; x < 7; x++) run("place " + x + " 64 9 create_pneumatic_express:transparent_fluid_pipe");
        run("speed 7 64 9 32", "speed 0 64 9 32", "tick 300");
        assertEquals("0: 16 iron_ingot\n", run("inv -1 64 9"));
    }

    @Test
    void sideInsertsJoinARunningNetworkOnly() {
        row(true);
        run("place 10" + PIPE, "speed 3 64 0 64");
        // "returned 0 air" means all 5 gold ingots were taken through the pipe at x 2, both when
        // simulated and for real.
        assertEquals("returned 0 air\n", run("insert 2 64 0 north minecraft:gold_ingot 5 simulate"));
        assertEquals("returned 0 air\n", run("insert 2 64 0 north minecraft:gold_ingot 5"));
        assertEquals("[5 gold_ingot@2]", at(3));
        // The inserted stack moves west, like the pump's own items.
        assertEquals(Direction.WEST, net(3, 0).snapshotAllItems().get(0).getMovementDirection());
        // The speed call comes after each attempt. So the pipe at 10, joined to no pump, refuses
        // all 5 while pump 3 still runs; then pump 3 stops, and the pipe at 2 refuses them too.
        for (String p : new String[] {"10 64 0", "2 64 0"}) {
            assertEquals("returned 5 gold_ingot\n", run("insert " + p + " north minecraft:gold_ingot 5 simulate"));
            assertEquals("returned 5 gold_ingot\n", run("insert " + p + " north minecraft:gold_ingot 5"));
            run("speed 3 64 0 0");
        }
        // into the pump itself: out through its discharge face only, never back at the intake (stone here)
        run("place 4 64 0 minecraft:stone", "speed 3 64 0 64", "insert 3 64 0 up minecraft:iron_ingot 3", "insert 3 64 0 up minecraft:iron_ingot 4", "tick 80");
        assertEquals("[]", at(3));
        // The two top inserts of 3 and 4 ingots end up as one stack of 3 + 4 = 7 in slot 1. The
        // earlier 5 gold sit in slot 0.
        assertEquals("0: 5 gold_ingot\n1: 7 iron_ingot\n", run("inv 0 64 0"));
    }

    @Test
    void aStoppedPumpHaltsItsItemsAndDropsThoseWhosePipeIsGone() {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place 2 64 0 create:glass_fluid_pipe[axis=x]",
                "place 1" + PIPE, "fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 20", "speed 3 64 0 0");
        var item = net(3, 0).getActiveItems().get(0);
        // The progress is read after the pump has stopped, and it must be exactly the same float
        // 30 ticks later.
        float progress = item.getProgress();
        run("tick 30");
        assertEquals("[16 iron_ingot@2]", at(3));
        assertEquals(progress, item.getProgress());
        // Breaking the glass pipe drops the whole stack at x 2 within one tick and takes it off
        // the network.
        run("break 2 64 0", "tick 1");
        assertEquals("{iron_ingot@2=16}", dropped());
        assertEquals("[]", at(3));
    }

    @Test
    void removingThePumpDropsEveryItemAndTheNetwork() {
        row(true);
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "fill 4 64 0 minecraft:gold_ingot 16 1", "speed 3 64 0 64", "tick 35");
        // At tick 35 the iron is at x 1 and the gold pulled after it is still on the pump, at x 3.
        assertEquals("[16 iron_ingot@1, 16 gold_ingot@3]", at(3));
        run("break 3 64 0", "tick 1");
        // Breaking the pump drops both stacks where they were and removes the network, so net
        // gives null.
        assertEquals("{gold_ingot@3=16, iron_ingot@1=16}", dropped());
        assertNull(net(3, 0));
    }

    @Test
    void breakingAPipeDropsItsItemsButReplacingItKeepsThem() {
        row(true);
        // Swapping the block at x 2 for a Create fluid pipe while the iron is on it keeps the iron
        // in place, and it still reaches the chest at x 0.
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 20", "place 2 64 0 create:fluid_pipe");
        assertEquals("[16 iron_ingot@2]", at(3));
        run("tick 30");
        assertEquals("0: 16 iron_ingot\n", run("inv 0 64 0"));
        // Breaking that pipe with 7 gold on it drops them at x 2 and empties the network.
        run("fill 4 64 0 minecraft:gold_ingot 7 0", "tick 20", "break 2 64 0");
        assertEquals("{gold_ingot@2=7}", dropped());
        assertEquals("[]", at(3));
    }

    @Test
    void aValveRebuildsTheNetworkWhenItOpensOrCloses() {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place 1 64 0 create:fluid_valve[facing=up,axis_along_first=false]",
                "place 2" + PIPE, "place 0" + PIPE, "place -1 64 0 minecraft:chest", "fill 4 64 0 minecraft:iron_ingot 1 0", "speed 3 64 0 64", "tick 30");
        assertEquals("[1 iron_ingot@2]", at(3));
        // the valve turns at tick 31 and 73, its block entity reports it a tick later: between the pump's own refreshes (1, 42, 83)
        run("speed 1 64 0 32", "tick 2");
        // Two ticks after the valve gets speed, the pipe at 0 beyond it is in the network, before
        // the pump's next own refresh.
        assertTrue(net(3, 0).getPipeBlocks().contains(pos(0, 64, 0)));
        run("tick 40");
        assertEquals("0: 1 iron_ingot\n", run("inv -1 64 0"));
        // With the valve stopped, the pipe at 0 leaves the network again, and the next 2 ingots
        // wait at x 2, in front of the valve at x 1.
        run("speed 1 64 0 0", "tick 2");
        assertTrue(!net(3, 0).getPipeBlocks().contains(pos(0, 64, 0)));
        run("fill 4 64 0 minecraft:iron_ingot 2 0", "tick 60");
        assertEquals("[2 iron_ingot@2]", at(3));
    }

    @Test
    void itemsInTransitAreSavedAndComeBackAfterARestart() {
        row(true);
        // The save command runs at tick 5, but the progress is read 15 ticks later, just before
        // the restart.
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "speed 3 64 0 64", "tick 5", "save", "tick 15");
        float progress = net(3, 0).getActiveItems().get(0).getProgress();
        run("restart");
        assertEquals("[16 iron_ingot@2]", at(3));
        // The restored progress equals that later value, so the restart brings back the state from
        // just before it, not the one from "save".
        assertEquals(progress, net(3, 0).getActiveItems().get(0).getProgress());
        run("tick 30");
        assertEquals("0: 16 iron_ingot\n", run("inv 0 64 0"));
    }
}
