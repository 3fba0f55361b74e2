// Stand-in for the host: net.neoforged.neoforge.network.PacketDistributor (encode, decode, client handler).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * Nothing goes over a network: each payload is encoded, decoded and, in a client dist only,
     * handed straight to its registered handler.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload p : payloads) deliver(player, p);
    }

    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos chunkPos, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : level.players()) if (player.watchedChunks.contains(chunkPos)) sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.Registered<T> registered = (PayloadRegistrar.Registered<T>) PayloadRegistrar.CLIENTBOUND.get(payload.type().id());
        if (registered == null) throw new IllegalStateException("Unknown client-bound payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        registered.codec().encode(buf, (T) payload);
        T decoded = registered.codec().decode(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        // Client context: the work runs on the next client tick.
        if (FMLEnvironment.dist.isClient()) registered.handler().handle(decoded, task -> {
            CompletableFuture<Void> future = new CompletableFuture<>();
            Minecraft.getInstance().execute(() -> {
                task.run();
                future.complete(null);
            });
            return future;
        });
    }
}
