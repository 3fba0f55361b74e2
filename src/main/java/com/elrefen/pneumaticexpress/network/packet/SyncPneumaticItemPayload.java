/*
 * Carries a single PneumaticItem from server to client and hands it to
 * ClientPneumaticManager.syncItem on the main thread. Serialization is left entirely to
 * PneumaticItem's own encode and decode. The wire format therefore follows those two methods, and
 * they must keep the same field order as each other.
 */
package com.elrefen.pneumaticexpress.network.packet;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.transport.PneumaticItem;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPneumaticItemPayload(PneumaticItem item) implements CustomPacketPayload {

    public static final Type<SyncPneumaticItemPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CreatePneumaticExpress.MOD_ID, "sync_pneumatic_item")
    );

    /**
     * Unlike the other two payloads, this codec is typed to RegistryFriendlyByteBuf, which carries
     * access to the game's registries alongside the raw bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPneumaticItemPayload> STREAM_CODEC =
            StreamCodec.ofMember(
                    (p, buf) -> p.item().encode(buf),
                    buf -> new SyncPneumaticItemPayload(PneumaticItem.decode(buf))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final SyncPneumaticItemPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ClientPneumaticManager.get().syncItem(payload.item());
        });
    }
}
