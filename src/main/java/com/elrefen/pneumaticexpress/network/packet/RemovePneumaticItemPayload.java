/*
 * Tells the client to drop one tracked pneumatic item. The server sends only the item's UUID,
 * which the codec writes and reads as a single value. handle then passes that UUID to the
 * ClientPneumaticManager singleton on the client's main thread.
 */
package com.elrefen.pneumaticexpress.network.packet;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RemovePneumaticItemPayload(UUID itemId) implements CustomPacketPayload {

    public static final Type<RemovePneumaticItemPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CreatePneumaticExpress.MOD_ID, "remove_pneumatic_item")
    );

    /**
     * The writer and the reader must stay symmetric, since the whole payload is one 16-byte UUID
     * and nothing else.
     */
    public static final StreamCodec<FriendlyByteBuf, RemovePneumaticItemPayload> STREAM_CODEC = StreamCodec.ofMember(
            (p, buf) -> buf.writeUUID(p.itemId),
            buf -> new RemovePneumaticItemPayload(buf.readUUID())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final RemovePneumaticItemPayload payload, final IPayloadContext context) {
        // Payload handlers can run on the network thread, so the removal is queued to the main
        // thread instead of touching client state concurrently.
        context.enqueueWork(() -> {
            ClientPneumaticManager.get().removeItem(payload.itemId);
        });
    }
}
