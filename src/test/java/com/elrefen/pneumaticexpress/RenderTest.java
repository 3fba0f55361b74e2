/*
 * Renders frames of the test world and checks which item stacks are drawn inside pipes and the
 * fluid quads the mod's pipe block entities draw. It also checks that the mod's placed block
 * models are wrapped in TransparentPipeAttachmentModel and draw their side partials, and the
 * pipes' tints and chunk layers.
 */
package com.elrefen.pneumaticexpress;

import static org.junit.jupiter.api.Assertions.*;

import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.client.TransparentPipeAttachmentModel;
import com.elrefen.pneumaticexpress.registry.ModBlocks;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RenderTest extends HostTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * P places a mod pipe, by name prefix, at (x, 64, z).
     */
    static final String MOD = CreatePneumaticExpress.MOD_ID + ":", P = "place %d 64 %d " + MOD + "%s_fluid_pipe";

    /** A frame at partial tick 0.5 draws just these stacks, once each, where the client's items are. */
    static void drawn(String... stacks) {
        run("frame 0 64 0 0 64 0 0.5");
        List<String> expected = new ArrayList<>();
        for (String s : stacks) {
            // Each expected stack is placed where the client's item of that stack interpolates to
            // at 0.5, rounded to two decimals. The render list must match in order, with its model
            // part cut off.
            Vec3 p = ClientPneumaticManager.get().getAllActiveItems().stream().filter(i -> i.getItemStack().toString().equals(s)).findFirst().get().getInterpolatedPosition(0.5f);
            expected.add(String.format("%s FIXED at %.2f,%.2f,%.2f", s, p.x, p.y, p.z));
        }
        assertEquals(expected, MC.getItemRenderer().rendered.stream().map(r -> r.substring(0, r.indexOf(" model"))).toList());
    }

    @Test
    void itemsAreDrawnInSeeThroughPipesAndAirOnly() {
        // The row has the pump at x=3, a transparent pipe at 2, glass at 1, encased at 0 and a
        // chest at -1, with one iron, one gold and one diamond to send.
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", String.format(P, 2, 0, "transparent"),
                "place 1 64 0 create:glass_fluid_pipe[axis=x]", "place 0 64 0 create:encased_fluid_pipe[east=true,west=true]", "place -1 64 0 minecraft:chest",
                "fill 4 64 0 minecraft:iron_ingot 1 0", "fill 4 64 0 minecraft:gold_ingot 1 1", "fill 4 64 0 minecraft:diamond 1 2", "join", "speed 3 64 0 64", "tick 50");
        drawn("1 gold_ingot"); // iron in the encased pipe
        run("tick 14");
        drawn("1 gold_ingot"); // gold in the glass pipe, diamond in the pump
        // Breaking the glass pipe still leaves only the gold drawn.
        run("break 1 64 0");
        drawn("1 gold_ingot");
    }

    static List<String> blockEntityDraws(String frame) {
        // Returns the renderer's record for the frame just run.
        run(frame);
        return MC.levelRenderer.blockEntityDraws;
    }

    @Test
    void fluidStreamsAndJunctionCoreInTheModsPipes() {
        String ew = "[east=true,west=true,north=false,south=false,up=false,down=false]", type = " BlockEntityType{" + MOD + "transparent_fluid_pipe}: [translucent: ";
        // An east-west transparent pipe and a Create pipe get water in from the east; a frosted
        // pipe that is also open north gets east in and north out.
        run("place 0 64 10 " + MOD + "transparent_fluid_pipe" + ew, "place 3 64 10 create:fluid_pipe" + ew,
                "place 0 64 12 " + MOD + "frosted_fluid_pipe" + ew.replace("north=false", "north=true"), "join",
                "flow 0 64 10 east water in", "flow 3 64 10 east water in", "flow 0 64 12 east water in", "flow 0 64 12 north water out", "tick 20");
        // Only the mod's two pipes draw, and the Create pipe at x=3 is absent. The transparent
        // pipe draws 12 quads over its east half, x 0.50..1.00. The frosted pipe draws 24 quads
        // over x 0.31..1.00 and z 12.00..12.69, for its east and north arms.
        assertEquals(List.of("0, 64, 10" + type + "12 quads in 0.50,64.31,10.31 .. 1.00,64.69,10.69]", "0, 64, 12" + type + "24 quads in 0.31,64.31,12.00 .. 1.00,64.69,12.69]"),
                blockEntityDraws("frame 0 64 10 3 64 12"));
        // Adding a west outflow stretches the transparent pipe's quads across the whole block, x
        // 0.00..1.00, with 20 quads.
        run("flow 0 64 10 west water out", "tick 20");
        assertEquals(List.of("0, 64, 10" + type + "20 quads in 0.00,64.31,10.31 .. 1.00,64.69,10.69]"), blockEntityDraws("frame 0 64 10 0 64 10"));
    }

    @Test
    void placedPipeModelsDrawTheirSidesAttachments() {
        Set<Object> wrapped = new HashSet<>();
        // Only the mod's non-inventory block models are wrapped, and they cover 18 block ids.
        MC.bakedModels.forEach((loc, model) -> {
            boolean block = loc.id().getNamespace().equals(CreatePneumaticExpress.MOD_ID) && !loc.variant().equals("inventory");
            assertEquals(block, model instanceof TransparentPipeAttachmentModel, loc.toString());
            if (block) wrapped.add(loc.id());
        });
        assertEquals(18, wrapped.size());
        run("place -1 64 20 minecraft:chest", "join");
        String[] pipes = {"transparent", "clear", "frosted", "red_frosted"};
        for (int i = 0; i < 4; i++) run(String.format(P, i, 20, pipes[i]));
        String out = run("frame -1 64 20 4 64 20");
        // A chest sits at x=-1 and four pipes at x=0..3. The transparent pipe facing the chest
        // draws a west drain and rim connector, the middle ones draw connections both ways, and
        // the red pipe's open east end draws a rim and rim connector from the shared
        // tinted_frosted_pipe partials. @ and # expand to the mod's block path and prefix.
        for (String s : List.of("@transparent_fluid_pipe/connection/east, @transparent_fluid_pipe/drain/west, @transparent_fluid_pipe/rim_connector/west, #transparent",
                "@clear_fluid_pipe/connection/east, @clear_fluid_pipe/connection/west, #clear", "@frosted_fluid_pipe/connection/east, @frosted_fluid_pipe/connection/west, #frosted",
                "@tinted_frosted_pipe/connection/west, @tinted_frosted_pipe/rim/east, @tinted_frosted_pipe/rim_connector/east, #red_frosted"))
            assertTrue(out.contains(("[" + s + "_fluid_pipe]").replace("@", MOD + "block/").replace("#", MOD)), s + " in\n" + out);
    }

    @Test
    void colouredPipesAreTintedAndLayersSet() {
        assertEquals(15, ModBlocks.COLORED_FROSTED_PIPES.size());
        ModBlocks.COLORED_FROSTED_PIPES.forEach((dye, holder) -> {
            var state = holder.get().defaultBlockState();
            var stack = new ItemStack(holder.get());
            // Tint layer 0 gets the dye colour made opaque by the 0xFF alpha and layer 1 gets -1,
            // for both block and item, and the chunk layer is translucent.
            int c = 0xFF000000 | dye.getTextureDiffuseColor();
            assertEquals(List.of(c, -1, c, -1, RenderType.translucent()), List.of(MC.getBlockColors().getColor(state, level(), pos(0, 64, 0), 0),
                    MC.getBlockColors().getColor(state, null, null, 1), MC.getItemColors().getColor(stack, 0), MC.getItemColors().getColor(stack, 1), ItemBlockRenderTypes.getChunkRenderType(state)));
        });
        // Transparent and clear pipes sit in cutout mipped, and frosted in translucent.
        assertEquals(List.of(RenderType.cutoutMipped(), RenderType.cutoutMipped(), RenderType.translucent()), List.of(ModBlocks.TRANSPARENT_FLUID_PIPE, ModBlocks.CLEAR_FLUID_PIPE,
                ModBlocks.FROSTED_FLUID_PIPE).stream().map(h -> ItemBlockRenderTypes.getChunkRenderType(h.get().defaultBlockState())).toList());
    }
}
