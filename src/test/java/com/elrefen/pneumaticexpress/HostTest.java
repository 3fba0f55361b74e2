package com.elrefen.pneumaticexpress;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.BeforeEach;

import standin.host.Console;

/** Each test gets a fresh world in the stand-in host; the mod is loaded once per JVM, as the game loads it. */
public abstract class HostTest {
    protected static Console console;

    @BeforeEach
    void freshWorld() {
        if (console != null) {
            console.run("logout");
            console.server.stopServer();
        }
        Minecraft.getInstance().particleEngine.particles.clear();
        console = new Console();
    }

    /** Runs world-script lines and returns what they printed. */
    protected static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(console.run(line));
        return out.toString();
    }

    protected static ServerLevel level() {
        return console.server.overworld();
    }

    /** The one-row world of the jobs: chest x=4, pump x=3 facing west, transparent pipe x=2, clear pipe x=1, chest x=0. */
    protected static void row(boolean westChest) {
        run("place 4 64 0 minecraft:chest", "place 3 64 0 create:mechanical_pump[facing=west]",
                "place 2 64 0 create_pneumatic_express:transparent_fluid_pipe", "place 1 64 0 create_pneumatic_express:clear_fluid_pipe");
        if (westChest) run("place 0 64 0 minecraft:chest");
    }

    protected static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }
}
