// Stand-in for the host: net.neoforged.neoforge.network.registration.PayloadRegistrar (codec and handler per payload).
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    // Stand-in: client-bound payloads in registration order.
    public static final Map<ResourceLocation, Registered<?>> CLIENTBOUND = new LinkedHashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        // This only records the payload in a static map, where a repeated id overwrites the
        // earlier entry; NeoForge registers the payload with its network registry.
        CLIENTBOUND.put(type.id(), new Registered<>(reader, handler));
        return this;
    }

    public record Registered<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }
}
