/*
 * Sends the client a batch of pipe airflow entries that all belong to one source block position.
 * The codec writes the position, then a VarInt count, then each PipeAirflowData in list order. The
 * reader reverses that exact sequence to rebuild the list. handle queues the result onto the main
 * thread, where ClientPneumaticManager receives the position and the list together.
 */
package com.elrefen.pneumaticexpress.network.packet;

import com.elrefen.pneumaticexpress.CreatePneumaticExpress;
import com.elrefen.pneumaticexpress.client.ClientPneumaticManager;
import com.elrefen.pneumaticexpress.network.PipeAirflowData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPipeAirflowPayload(BlockPos sourcePos, List<PipeAirflowData> airflows) implements CustomPacketPayload {

    public static final Type<SyncPipeAirflowPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CreatePneumaticExpress.MOD_ID, "sync_pipe_airflow")
    );

    public static final StreamCodec<FriendlyByteBuf, SyncPipeAirflowPayload> STREAM_CODEC = StreamCodec.ofMember(
            (p, buf) -> {
                buf.writeBlockPos(p.sourcePos());
                // The count is written before the entries so the reader knows how many to decode.
                // An empty list writes only 0 and decodes back to an empty list.
                buf.writeVarInt(p.airflows().size());
                for (PipeAirflowData entry : p.airflows()) {
                    entry.encode(buf);
                }
            },
            buf -> {
                BlockPos pos = buf.readBlockPos();
                int size = buf.readVarInt();
                // The capacity comes straight from the received count, so a count of 3 allocates
                // room for exactly three entries before any is decoded.
                List<PipeAirflowData> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(PipeAirflowData.decode(buf));
                }
                return new SyncPipeAirflowPayload(pos, list);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(final SyncPipeAirflowPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            ClientPneumaticManager.get().syncAirflows(payload.sourcePos(), payload.airflows());
        });
    }
}
