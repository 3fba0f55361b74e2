/*
 * Registers the mod's three server-to-client payloads. Each one gets its type ID, its byte codec
 * and a handler that forwards to the payload's own static handle method. registerPayloads must be
 * called with NeoForge's payload-registration event, because a payload type that was never
 * registered cannot be sent or decoded.
 */
package com.elrefen.pneumaticexpress.network.packet;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PneumaticPacketHandler {

    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // "1" is the protocol version string that this registrar attaches to every payload
        // registered through it.
        final PayloadRegistrar registrar = event.registrar("1");
        registrar.playToClient(
                SyncPneumaticItemPayload.TYPE,
                SyncPneumaticItemPayload.STREAM_CODEC,
                (payload, context) -> SyncPneumaticItemPayload.handle(payload, context)
        );
        registrar.playToClient(
                RemovePneumaticItemPayload.TYPE,
                RemovePneumaticItemPayload.STREAM_CODEC,
                (payload, context) -> RemovePneumaticItemPayload.handle(payload, context)
        );
        registrar.playToClient(
                SyncPipeAirflowPayload.TYPE,
                SyncPipeAirflowPayload.STREAM_CODEC,
                (payload, context) -> SyncPipeAirflowPayload.handle(payload, context)
        );
    }
}
