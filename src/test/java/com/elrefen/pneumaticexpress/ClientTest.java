/*
 * Checks, through world-script lines, that the client manager mirrors the server network's items
 * and airflow points, predicts item movement between syncs, spawns air particles at the row's ends
 * and fills goggle tooltips. It also checks how item syncs are merged and that the item payload
 * codec round-trips. M and MC are read once at class load, so every test shares one manager, and
 * its state can outlive a test's world unless it is cleared.
 */
package com.elrefen.pneumaticexpress;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.core.Direction.*;

import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.network.*;
import com.elrefen.pneumaticexpress.network.packet.*;
import com.elrefen.pneumaticexpress.particle.ModParticles;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;

import io.netty.buffer.Unpooled;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.*;
import net.neoforged.fml.config.*;

import org.junit.jupiter.api.Test;

class ClientTest extends HostTest {
    static final ClientPneumaticManager M = ClientPneumaticManager.get();
    static final Minecraft MC = Minecraft.getInstance();

    /**
     * Looks up, among the overworld's networks, the one found at the pump's position x=3 of the
     * row layout.
     */
    static PneumaticNetwork net() {
        return PneumaticNetworkManager.get().getDimensionNetworksIfPresent(level().dimension()).get(pos(3, 64, 0));
    }

    /**
     * Items are compared by id only, because the client keeps its own objects and their order can
     * differ.
     */
    static Set<UUID> ids(Collection<PneumaticItem> items) {
        return new HashSet<>(items.stream().map(PneumaticItem::getId).toList());
    }

    /** Live particles' printed fields (name, at, x, y, z, moving, xd...) after each of n ticks. */
    static List<String[]> seen(int n) {
        // Each round runs one server tick, then splits every live particle's text on spaces and
        // commas. For "PipeAirFlowParticle at 1.00,80.00,0.50 moving 0.100,0.000,0.000", f[0] is
        // the name, f[2..4] the position and f[6..8] the velocity. A particle alive for k rounds
        // is recorded k times.
        List<String[]> all = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            run("tick 1");
            MC.particleEngine.particles.forEach(p -> all.add(p.toString().split("[ ,]")));
        }
        return all;
    }

    static double x(String[] f) {
        return Double.parseDouble(f[2]);
    }

    @Test
    void clientMirrorsItemsAndAirflow() {
        row(true);
        String fill = "fill 4 64 0 minecraft:gold_ingot 16 1";
        // Puts 16 iron and 16 gold in the east chest, joins, spins the pump at 64 and lets 40
        // ticks pass.
        run("fill 4 64 0 minecraft:iron_ingot 16 0", fill, "join", "speed 3 64 0 64", "tick 40");
        // Each airflow point west of the pump must equal the client's entry at that position.
        for (PipeAirflowData f : net().getAirflowPointsSnapshot()) if (f.pos().getX() < 3) assertEquals(f, M.getAirflowAt(f.pos()));
        assertTrue(M.getAirflowAt(pos(1, 64, 0)).isOutlet());
        // After the pump stops, 21 ticks are enough for the client to drop the outlet's airflow.
        run("speed 3 64 0 0", "tick 21");
        assertNull(M.getAirflowAt(pos(1, 64, 0)));
        // With the pump off, two items sit in the pipes on the server, and the client holds the
        // same two ids.
        List<PneumaticItem> server = net().getActiveItems();
        assertEquals(List.of(2, ids(server)), List.of(server.size(), ids(M.getAllActiveItems())));
        // Each client item is its own object, yet it carries the same stack, block, previous and
        // current direction, and progress.
        for (PneumaticItem s : server) {
            PneumaticItem c = M.getAllActiveItems().stream().filter(i -> i.getId().equals(s.getId())).findFirst().get();
            assertNotSame(s, c);
            assertEquals(List.of(s.getItemStack().toString(), s.getCurrentPos(), s.getPrevMovementDirection(), s.getMovementDirection(), s.getProgress()),
                    List.of(c.getItemStack().toString(), c.getCurrentPos(), c.getPrevMovementDirection(), c.getMovementDirection(), c.getProgress()));
        }
        // Restarting the pump for 150 ticks delivers all the gold west and leaves the client with
        // no items.
        run("speed 3 64 0 64", "tick 150");
        assertTrue(run("inv 0 64 0").contains("16 gold_ingot"));
        assertTrue(M.getAllActiveItems().isEmpty());

        // Logging out while items are moving clears the client's items and airflow.
        run(fill, "tick 20", "logout");
        assertTrue(M.getAllActiveItems().isEmpty() && M.getAirflowAt(pos(1, 64, 0)) == null);
        // After rejoining and one client tick, the client again holds exactly the server's item
        // ids and the outlet airflow.
        run("tick 5", "join");
        MC.runTick();
        assertEquals(ids(net().getActiveItems()), ids(M.getAllActiveItems()));
        assertFalse(M.getAllActiveItems().isEmpty() || M.getAirflowAt(pos(1, 64, 0)) == null);
        // Unloading the chunk at 0 0 drops the client's items.
        run("unload 0 0");
        assertTrue(M.getAllActiveItems().isEmpty());
    }

    @Test
    void clientPredictsItemsAndBlowsParticles() throws Exception {
        row(true);
        run("fill 4 64 0 minecraft:iron_ingot 16 0", "join", "speed 3 64 0 64", "tick 25");
        // Between syncs, one client tick adds the item's speed to its progress.
        PneumaticItem item = M.getAllActiveItems().iterator().next();
        float p = item.getProgress() + item.getSpeed();
        MC.runTick();
        assertEquals(p, item.getProgress(), 1e-5);
        // Twenty more client ticks stop it at 0.99 in the pipe at x=2; only the server's ticks
        // then carry it on to x=1.
        for (int i = 0; i < 20; i++) MC.runTick();
        assertEquals(List.of(0.99f, pos(2, 64, 0)), List.of(item.getProgress(), item.getCurrentPos()));
        run("tick 10");
        assertEquals(pos(1, 64, 0), item.getCurrentPos());

        // Over 40 ticks both particle kinds appear, all with a negative x velocity; flow puffs
        // stay west of x=1.2 and suction ones east of x=3.8.
        var ps = seen(40);
        assertTrue(ps.stream().anyMatch(f -> f[0].equals("PipeAirSuctionParticle")) && ps.stream().anyMatch(f -> f[0].equals("PipeAirFlowParticle")));
        assertTrue(ps.stream().allMatch(f -> f[6].startsWith("-") && (f[0].equals("PipeAirFlowParticle") ? x(f) < 1.2 : x(f) > 3.8)), "outlet x=1 blows west, intake nozzle x=4.02");
        // Turning the debug option on in the client config file and reloading adds flow particles
        // over the inner pipes. The finally block writes it back to false, so later tests read the
        // default.
        Path cfg = Path.of("config/create_pneumatic_express-client.toml"), dir = cfg.getParent();
        try {
            Files.writeString(cfg, "[debug]\ndebugPipeAirflowParticles = true\n");
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, dir);
            assertTrue(seen(40).stream().anyMatch(f -> f[0].equals("PipeAirFlowParticle") && x(f) > 1.5), "inner pipes x=2, 3");
        } finally {
            Files.writeString(cfg, "[debug]\ndebugPipeAirflowParticles = false\n");
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.CLIENT, dir);
        }
    }

    @Test
    void gogglesShowAirflowOnPipesAndValves() {
        String valve = "create:fluid_valve[facing=up,axis_along_first=false]";
        // Builds the row out to a valve at x=-4 that is blocked by stone, plus a lone pipe and
        // valve at z=5 that are off the network.
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]", "place -5 64 0 minecraft:stone", "place -4 64 0 " + valve,
                "place -3 64 0 create:glass_fluid_pipe[axis=x]", "place 2 64 5 create_pneumatic_express:transparent_fluid_pipe", "place 5 64 5 " + valve);
        String[] ids = {"transparent", "clear", "frosted", "red_frosted"};
        for (int i = 0; i < 4; i++) run("place " + (2 - i) + " 64 0 create_pneumatic_express:" + ids[i] + "_fluid_pipe");
        run("place -2 64 0 create:fluid_pipe", "fill 4 64 0 minecraft:iron_ingot 1 0", "join", "speed -4 64 0 32", "speed 5 64 5 32", "speed 3 64 0 64", "tick 200");
        String flow = "  Mode: Pressure\n  Direction: WEST\n  Flow Speed: 5.3 blocks/s\n";
        String[] titles = {"Transparent Pneumatic", "Clear Pneumatic", "Frosted Pneumatic", "Red Frosted Fluid", "Pneumatic", "Glass Pneumatic"};
        // titles[i] belongs to the pipe at x = 2 - i.
        for (int i = 0; i < 6; i++) assertEquals("  " + titles[i] + " Pipe\n" + flow, run("goggles " + (2 - i) + " 64 0"));
        assertEquals("  Pneumatic Valve\n  Status: Open\n" + flow + "  Items Inside: 1\n", run("goggles -4 64 0"));
        assertEquals("(no goggle information)\n(no goggle information)\nBlock{create:fluid_valve}[axis_along_first=false,enabled=true,facing=up]\n",
                run("goggles 2 64 5", "goggles 5 64 5", "block 5 64 5"));
        // This injects airflow for the lone pipe; 0.25 per tick shows as 0.25 × 20 = 5.0 blocks/s.
        M.syncAirflows(pos(9, 9, 9), List.of(new PipeAirflowData(pos(2, 64, 5), UP, DOWN, 0.25f, false, false), new PipeAirflowData(pos(-4, 64, 0), UP, UP, 1, true, false)));
        assertEquals("  Transparent Pneumatic Pipe\n  Mode: Vacuum\n  Direction: DOWN\n  Flow Speed: 5.0 blocks/s\n", run("goggles 2 64 5"));
        run("speed -4 64 0 0", "tick 1");
        assertEquals("  Pneumatic Valve\n  Status: Closed\n  Items Waiting: 1\n", run("goggles -4 64 0"));
    }

    @Test
    void providersMakeParticlesThatMoveAndExpire() {
        run("join");
        MC.level.addParticle(ModParticles.PIPE_AIR_FLOW.get(), 0.5, 80, 0.5, 0.1, 0, 0);
        MC.level.addParticle(ModParticles.PIPE_AIR_SUCTION.get(), 0.5, 80, 0.5, 0, 0, -0.08);
        for (int i = 0; i < 5; i++) MC.runTick();
        var ps = MC.particleEngine.particles;
        // After 5 ticks the flow puff is at 0.5 + 5 × 0.1 = 1.0 and the suction one at 0.5 - 5 ×
        // 0.08 = 0.1. Four more ticks pass both lifetimes, 6..8 and 7..8.
        assertTrue(ps.get(0).toString().startsWith("PipeAirFlowParticle at 1.00,80.00,0.50 moving 0.100,0.000,0.000"));
        assertTrue(ps.get(1).toString().startsWith("PipeAirSuctionParticle at 0.50,80.00,0.10 moving 0.000,0.000,-0.080"));
        for (int i = 0; i < 4; i++) MC.runTick();
        assertTrue(ps.isEmpty());
    }

    static PneumaticItem item(UUID id, int x, float progress, float speed) {
        // Travel distance -x counts blocks walked west from x=0, so x=-3 gives 3.
        PneumaticItem i = new PneumaticItem(id, new ItemStack(Items.IRON_INGOT), pos(x, 64, 0), WEST, speed);
        i.setProgress(progress);
        i.setPrevProgress(progress);
        i.setTravelDistance(-x);
        return i;
    }

    @Test
    void syncKeepsContinuityIgnoresSmallDriftAndCorrectsLargeDrift() {
        UUID id = UUID.randomUUID();
        PneumaticItem local = item(id, 0, 0.75f, 0.3f);
        M.syncItem(local);
        // An update one block on keeps the local object and moves prev progress back a block, 0.75
        // - 1 = -0.25, so interpolation runs on; travel distance stays 0.
        M.syncItem(item(id, -1, 0.25f, 0.3f));
        assertEquals(List.of(-0.25f, 0.25f, 0f), List.of(local.getPrevProgress(), local.getProgress(), local.getTravelDistance()), "one step on");
        // Two blocks further counts as a jump: there is no interpolation, and the travel distances
        // are taken as sent.
        M.syncItem(item(id, -3, 0.8f, 0.3f));
        assertEquals(List.of(0.8f, 0.8f, 3f, 3f), List.of(local.getPrevProgress(), local.getProgress(), local.getTravelDistance(), local.getPrevTravelDistance()), "jump");
        // received progress, speed, then the progress kept
        for (float[] s : new float[][] {{0.95f, 0.3f, 0.8f}, {0.98f, 0.3f, 0.98f}, {0.5f, 0.3f, 0.5f}, {0.55f, 0, 0.55f}}) {
            // A received 0.95 against a kept 0.8 is ignored, while 0.98, the backward 0.5 and 0.55
            // at speed 0 are all taken.
            M.syncItem(item(id, -3, s[0], s[1]));
            assertEquals(s[2], local.getProgress(), "received " + s[0]);
        }
        assertSame(local, M.getItemsAt(pos(-3, 64, 0)).get(0));
        // M is shared by all tests, so its entries are removed here.
        M.clear();
    }

    @Test
    void itemPayloadCarriesEveryFieldThroughItsCodec() {
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), level().registryAccess());
        PneumaticItem it = item(UUID.randomUUID(), 7, 0.4f, 0.1f);
        it.setPrevMovementDirection(NORTH);
        it.setPrevProgress(0.3f);
        SyncPneumaticItemPayload.STREAM_CODEC.encode(buf, new SyncPneumaticItemPayload(it));
        PneumaticItem d = SyncPneumaticItemPayload.STREAM_CODEC.decode(buf).item();
        assertEquals(List.of(it.getId(), "1 iron_ingot", pos(7, 64, 0), NORTH, WEST, 0.4f, 0.3f, -7f, -7f, 0.1f),
                List.of(d.getId(), d.getItemStack().toString(), d.getCurrentPos(), d.getPrevMovementDirection(), d.getMovementDirection(),
                        d.getProgress(), d.getPrevProgress(), d.getTravelDistance(), d.getPrevTravelDistance(), d.getSpeed()));
        // No bytes left means the decoder reads exactly what the encoder wrote.
        assertEquals(0, buf.readableBytes());
    }
}
