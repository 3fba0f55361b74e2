// Stand-in for the host: the game itself, driven by a world script (one command a line) instead of a player; loads the mods, runs the integrated server and client, prints what happens.
package standin.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.content.equipment.wrench.IWrenchable;
import com.simibubi.create.content.decoration.bracket.BracketedBlockEntityBehaviour;
import com.simibubi.create.content.fluids.FluidTransportBehaviour;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import net.neoforged.neoforge.event.level.ChunkWatchEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.items.IItemHandler;

public class Console {
    public final Loader loader = Loader.get();
    public MinecraftServer server = new MinecraftServer();
    public ServerPlayer player;
    private final StringBuilder out = new StringBuilder();

    public static void main(String[] args) throws IOException {
        Console console = new Console();
        BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0])) : new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String result = console.run(line);
            if (!line.isBlank() && !line.startsWith("#")) System.out.print("> " + line + "\n" + result);
        }
        console.server.stopServer();
    }

    /** Runs one command and returns what it printed. */
    public String run(String line) {
        out.setLength(0);
        String[] a = line.trim().split("\\s+");
        if (line.isBlank() || a[0].startsWith("#")) return "";
        ServerLevel level = server.overworld();
        switch (a[0]) {
            case "loaded" -> {
                print("mods " + loader.modIds + ", subscribers " + loader.subscribers);
                for (var reg : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.PARTICLE_TYPE))
                    print(reg.key().location() + ": " + reg.keySet().stream().filter(k -> loader.modIds.contains(k.getNamespace())).toList());
                print("payloads: " + net.neoforged.neoforge.network.registration.PayloadRegistrar.CLIENTBOUND.keySet());
            }
            case "tab" -> loader.baseTab.entries.forEach(s -> print(BuiltInRegistries.ITEM.getKey(s.getItem()).toString()));
            case "place" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = parseState(a[4]);
                if (!a[4].contains("[")) state = Block.updateFromNeighbourShapes(state, level, pos);
                level.setBlockAndUpdate(pos, state);
                print(level.getBlockState(pos).toString());
            }
            case "block" -> print(level.getBlockState(pos(a, 1)).toString());
            case "break" -> level.destroyBlock(pos(a, 1), false);
            case "speed" -> ((KineticBlockEntity) level.getBlockEntity(pos(a, 1))).setSpeed(Float.parseFloat(a[4]));
            case "fill" -> ((Container) level.getBlockEntity(pos(a, 1))).setItem(Integer.parseInt(a[6]), stack(a[4], a[5]));
            case "inv" -> {
                Container c = (Container) level.getBlockEntity(pos(a, 1));
                for (int i = 0; i < c.getContainerSize(); i++) if (!c.getItem(i).isEmpty()) print(i + ": " + c.getItem(i));
            }
            case "drop" -> level.addFreshEntity(new ItemEntity(level, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), stack(a[4], a[5])));
            case "insert" -> {
                IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, pos(a, 1), dir(a[4]));
                ItemStack rest = handler == null ? stack(a[5], a[6]) : handler.insertItem(0, stack(a[5], a[6]), a.length > 7);
                print((handler == null ? "no handler, " : "") + "returned " + rest);
            }
            case "wrench" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = level.getBlockState(pos);
                print(state.getBlock() instanceof IWrenchable w ? w.onWrenched(state, new UseOnContext(level, player, pos, dir(a[4]))) + " " + level.getBlockState(pos) : "not wrenchable");
            }
            case "bracket" -> BlockEntityBehaviour.get(level, pos(a, 1), BracketedBlockEntityBehaviour.TYPE).applyBracket(parseState(a[4]));
            case "filter" -> BlockEntityBehaviour.get(level, pos(a, 1), FilteringBehaviour.TYPE).setFilter(stack(a[4], "1"));
            case "flow" -> {
                // A new Fluid is made for each command rather than a registered one looked up by
                // id, as game code would use.
                Fluid fluid = new Fluid(a[5], new net.neoforged.neoforge.fluids.FluidType(net.neoforged.neoforge.fluids.FluidType.Properties.create()));
                print("flow set: " + BlockEntityBehaviour.get(level, pos(a, 1), FluidTransportBehaviour.TYPE)
                        .setFlow(dir(a[4]), new FluidStack(fluid, 1000), a[6].equals("in")));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
            }
            case "join" -> join(level, a.length > 1 ? a[1] : "Player");
            case "logout" -> logout();
            // The game posts this when a chunk actually unloads; here it is posted on command,
            // with a ChunkAccess made from the position alone and the client level.
            case "unload" -> NeoForge.EVENT_BUS.post(new ChunkEvent.Unload(new ChunkAccess(new ChunkPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]))), Minecraft.getInstance().level));
            case "goggles" -> {
                BlockPos pos = pos(a, 1);
                var be = Minecraft.getInstance().level.getBlockEntity(pos);
                List<Component> tooltip = new ArrayList<>();
                if (be instanceof IHaveGoggleInformation g && g.addToGoggleTooltip(tooltip, false)) tooltip.forEach(c -> print(c.getString()));
                else print("(no goggle information)");
            }
            case "entities" -> level.getAllEntities().forEach(e -> print(e + (e instanceof ItemEntity ie ? " moving " + ie.getDeltaMovement() : "")));
            case "sounds" -> { level.soundLog.forEach(this::print); level.soundLog.clear(); }
            case "particles" -> Minecraft.getInstance().particleEngine.particles.forEach(p -> print(p.toString()));
            case "data" -> {
                server.saveAll();
                server.getDisk().dims.get(level.dimension()).savedData.forEach((k, v) -> print(k + " " + v));
            }
            case "frame" -> frame(a);
            case "ponder" -> print(PonderIndex.openScenes(ResourceLocation.parse(a[1])));
            case "save" -> server.saveAll();
            case "restart" -> {
                boolean joined = player != null;
                logout();
                server.stopServer();
                server = new MinecraftServer(server.getDisk());
                if (joined) join(server.overworld(), "Player");
            }
            default -> print("unknown command " + a[0]);
        }
        return out.toString();
    }

    public void tick() {
        // Server and client tick one after the other on this thread, whereas the game runs the
        // integrated server on a thread of its own; the client ticks only while Minecraft's level
        // is set, which join does and logout undoes.
        server.tickServer(() -> true);
        if (Minecraft.getInstance().level != null) Minecraft.getInstance().runTick();
    }

    private void join(ServerLevel level, String name) {
        // The client level is built straight from the server level rather than filled from packets
        // over a connection.
        Minecraft.getInstance().level = new ClientLevel(level);
        player = new ServerPlayer(server, level, name);
        level.addNewPlayer(player);
        // Unlike the game, which sends chunks by view distance around the player, the player here
        // watches the fixed 5 by 5 chunks from -2 to 2 whatever its position, each with its own
        // Watch event.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) {
            ChunkPos chunk = new ChunkPos(x, z);
            player.watchedChunks.add(chunk);
            NeoForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(player, chunk, level));
        }
    }

    private void logout() {
        if (player == null) return;
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player.serverLevel().players().remove(player);
        player.discard();
        player = null;
        Minecraft.getInstance().level = null;
    }

    /** frame x1 y1 z1 x2 y2 z2 [partialTick]: draws the area's chunk models, block entities and the level stages. */
    private void frame(String[] a) {
        Minecraft mc = Minecraft.getInstance();
        BlockPos from = pos(a, 1), to = pos(a, 4);
        List<BlockPos> area = new ArrayList<>();
        for (int x = from.getX(); x <= to.getX(); x++) for (int y = from.getY(); y <= to.getY(); y++) for (int z = from.getZ(); z <= to.getZ(); z++) area.add(new BlockPos(x, y, z));
        mc.levelRenderer.chunkDraws.clear();
        mc.levelRenderer.blockEntityDraws.clear();
        mc.getItemRenderer().rendered.clear();
        // Only the given box of positions is drawn, not what a camera would see as in the game's
        // renderer.
        mc.levelRenderer.renderFrame(area, a.length > 7 ? Float.parseFloat(a[7]) : 0f);
        mc.levelRenderer.chunkDraws.forEach(this::print);
        mc.levelRenderer.blockEntityDraws.forEach(this::print);
        mc.getItemRenderer().rendered.forEach(r -> print("item " + r));
    }

    private void print(String s) { out.append(s).append('\n'); }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Direction dir(String name) { return Direction.valueOf(name.toUpperCase(java.util.Locale.ROOT)); }

    private static ItemStack stack(String id, String count) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), Integer.parseInt(count));
    }

    /** Parses "ns:path[prop=value,...]". */
    public static BlockState parseState(String text) {
        int bracket = text.indexOf('[');
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(bracket < 0 ? text : text.substring(0, bracket)));
        BlockState state = block.defaultBlockState();
        if (bracket < 0) return state;
        for (String kv : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] p = kv.split("=");
            state = with(state, block.getStateDefinition().getProperty(p[0]), p[1]);
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value).orElseThrow());
    }
}
