/*
 * Checks the ponder scenes listed for Create's pump and pipes and for every mod block, and the
 * script of the smart-pipe scene. It also checks how the ponder item element waits, moves, rounds
 * corners and scales over time, and how the wrench removes a bracket and reconnects pipe sides.
 */
package com.elrefen.pneumaticexpress;

import static org.junit.jupiter.api.Assertions.*;

import com.elrefen.pneumaticexpress.client.ponder.PneumaticPonderItemElement;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.createmod.ponder.api.level.PonderLevel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PonderWrenchTest extends HostTest {
    static final String TAGS = ", tags [create:logistics, create:fluids])";

    @Test
    void ponderScenesAreListedAndPlay() {
        List<String> ids = new ArrayList<>(List.of("create:mechanical_pump", "create:fluid_pipe", "create:glass_fluid_pipe", "create:encased_fluid_pipe"));
        BuiltInRegistries.BLOCK.keySet().stream().filter(k -> k.getNamespace().equals(CreatePneumaticExpress.MOD_ID)).forEach(k -> ids.add(k.toString()));
        // Four Create ids plus the mod's 18 blocks make 22; each must have exactly one scene, the
        // item transport one.
        assertEquals(22, ids.size());
        for (String id : ids) {
            String out = run("ponder " + id);
            assertTrue(out.startsWith("1 Ponder scene(s) for " + id + "\nScene create_pneumatic_express:pneumatic_pump_transport \"Pneumatic Item Transport\" "
                    + "(schematic create_pneumatic_express:pneumatic_pump_transport" + TAGS), out);
        }
        String out = run("ponder create:smart_fluid_pipe");
        // The expected lines are the header, a text line, a placed smart pipe, the element's draw
        // count, two sampled gold positions and the scene's length.
        for (String s : List.of("1 Ponder scene(s) for create:smart_fluid_pipe\nScene create_pneumatic_express:pneumatic_smart_pipe_sorting \"Smart Pipe Sorting\" "
                + "(schematic create_pneumatic_express:pneumatic_smart_pipe_sorting" + TAGS, "text \"Smart Pipes sort items at junctions.\"",
                "set create:smart_fluid_pipe[face=floor,facing=north] at 2, 1, 1", "element 2 PneumaticPonderItemElement drawn 46 times\n    t=201 1 gold_ingot FIXED at 5.35,1.50,2.50",
                "t=246 1 gold_ingot FIXED at 2.50,1.50,4.25", "finished after 336 ticks"))
            assertTrue(out.contains(s), s + "\n" + out);
    }

    /** Draws the element at partial tick pt: {x, y, z, scale}, or null when it draws nothing. */
    static float[] draw(PneumaticPonderItemElement e, float pt) {
        // s[0] keeps the x of the last scale call, or 0 if there was none; the position is cut
        // from the first recorded render, between " at " and " model".
        float[] s = {0};
        GuiGraphics g = new GuiGraphics(null, null) {
            final PoseStack p = new PoseStack() {
                public void scale(float x, float y, float z) { s[0] = x; super.scale(x, y, z); }
            };
            public PoseStack pose() { return p; }
        };
        var r = Minecraft.getInstance().getItemRenderer().rendered;
        r.clear();
        e.renderFirst(new PonderLevel(), null, g, pt);
        if (r.isEmpty()) return null;
        String[] v = r.get(0).toString().replaceAll(".* at | model.*", "").split(",");
        return new float[] {Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), s[0]};
    }

    @Test
    void itemElementWaitsTravelsRoundsCornersScalesAndEnds() {
        Vec3 a = new Vec3(0, 0, 0), c = new Vec3(2, 0, 0);
        // e runs a three-point path over 20 ticks after a 3-tick delay; flat runs two points with
        // both fades off.
        var e = new PneumaticPonderItemElement(new ItemStack(Items.DIAMOND), List.of(a, c, new Vec3(2, 0, 2)), 20).delay(3);
        var flat = new PneumaticPonderItemElement(new ItemStack(Items.DIAMOND), List.of(a, c), 20).fadeScale(false, false);
        List<float[]> seen = new ArrayList<>();
        for (int t = 0; t < 25; t++) {
            seen.add(draw(e, 0));
            // At tick 22 with partial tick 1, the element reaches the last point.
            if (t == 22) assertArrayEquals(new float[] {2, 0, 2}, Arrays.copyOf(draw(e, 1), 3), .006f);
            e.tick(null);
        }
        // Tick 2 still waits, tick 3 starts at the first point, ticks 3..22 draw 20 frames, and
        // tick 23 draws nothing.
        assertNull(seen.get(2));
        assertArrayEquals(new float[] {0, 0, 0}, Arrays.copyOf(seen.get(3), 3), .006f);
        assertEquals(20, seen.stream().filter(Objects::nonNull).count());
        assertNull(seen.get(23));
        // progress 0.5 lands on the corner of a sharp path; the rounded one keeps off it
        float[] mid = seen.get(13);
        // seen.get(13) is ten ticks after the start, half of 20.
        assertTrue(new Vec3(mid[0], mid[1], mid[2]).distanceTo(c) > 0.1, Arrays.toString(mid));
        // The scale at tick 4 is 0.6 of the full one, and at tick 22 it is 0.504 of it.
        assertEquals(0.6f * mid[3], seen.get(4)[3], 1e-4f);
        assertEquals(0.504f * mid[3], seen.get(22)[3], 1e-3f);
        // Without fades, one tick gives the full scale and x = 2 blocks / 20 ticks = 0.1.
        flat.tick(null);
        assertEquals(mid[3], draw(flat, 0)[3], 1e-4f);
        assertArrayEquals(new float[] {0.1f, 0, 0}, Arrays.copyOf(draw(flat, 0), 3), .006f);
    }

    @Test
    void wrenchTakesOffBracketAndReconnects() {
        // b prints a wrench result and the pipe state, with its sides in the order down, east,
        // north, south, up, west.
        String p = " create_pneumatic_express:clear_fluid_pipe", b = "SUCCESS Block{create_pneumatic_express:clear_fluid_pipe}[down=%s,east=%s,north=%s,south=%s,up=%s,waterlogged=false,west=%s]\n";
        // Sets up a bracketed pipe at x=0 joined east to x=1 with a pipe above it. It also places
        // a straight north-south pipe at (5,64,5) and one with up open at (7,64,5), both
        // bracketed.
        run("place 0 64 0" + p, "place 1 64 0" + p, "bracket 0 64 0 create:fluid_pipe", "place 0 65 0" + p, "place 5 64 5" + p + "[down=false,east=false,up=false,west=false]",
                "place 7 64 5" + p + "[up=true]", "bracket 5 64 5 create:fluid_pipe", "bracket 7 64 5 create:fluid_pipe");
        assertTrue(run("block 0 64 0").contains("[down=false,east=true,north=false,south=false,up=false,waterlogged=false,west=true]"));
        String up = b.formatted(false, true, false, false, true, false);
        // The first wrench on the top face succeeds, opening up and closing west; the second only
        // passes and leaves the same state, its text minus "SUCCESS".
        assertEquals(up + "PASS" + up.substring(7), run("wrench 0 64 0 up", "wrench 0 64 0 up"));
        // The pipe above then connects down to it.
        assertTrue(run("block 0 65 0").contains("down=true"));
        // a straight pipe keeps its axis; a six-way one goes up and down
        assertEquals(b.formatted(false, false, true, true, false, false) + b.formatted(true, false, false, false, true, false), run("wrench 5 64 5 up", "wrench 7 64 5 up"));
    }
}
