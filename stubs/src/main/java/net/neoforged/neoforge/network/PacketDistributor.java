// Stand-in for the host: packet sending (net.neoforged.neoforge.network.PacketDistributor); encodes each payload to bytes, decodes it and runs the client handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** Stand-in: packets sent per payload type id. */
    public static final Map<ResourceLocation, Integer> SENT = new LinkedHashMap<>();

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload p : payloads) deliver(player, p);
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : level.players()) {
            if (player.watchedChunks.contains(chunkPos)) sendToPlayer(player, payload, payloads);
        }
    }

    private static void deliver(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registered<?> registered = PayloadRegistrar.CLIENTBOUND.get(payload.type().id());
        if (registered == null) throw new IllegalStateException("Unknown client-bound payload " + payload.type().id());
        SENT.merge(payload.type().id(), 1, Integer::sum);
        deliver(registered, player, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(PayloadRegistrar.Registered<T> registered, ServerPlayer player, CustomPacketPayload payload) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        registered.codec().encode(buf, (T) payload);
        T decoded = registered.codec().decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        }
        if (FMLEnvironment.dist.isClient()) registered.handler().handle(decoded, new ClientContext(player));
    }

    private record ClientContext(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            Minecraft.getInstance().execute(() -> {
                task.run();
                future.complete(null);
            });
            return future;
        }
    }
}
