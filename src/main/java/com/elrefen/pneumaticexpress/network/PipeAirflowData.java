/*
 * Carries one airflow point of a pipe network as an immutable record that encode writes into a
 * packet buffer and decode rebuilds from it.
 */
package com.elrefen.pneumaticexpress.network;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;

public record PipeAirflowData(BlockPos pos, Direction openFace, Direction flowDirection, float speed, boolean isOutlet, boolean isInternalPipe) {
    public void encode(FriendlyByteBuf buf) {
        buf.writeBlockPos(pos);
        buf.writeEnum(openFace);
        buf.writeEnum(flowDirection);
        buf.writeFloat(speed);
        buf.writeBoolean(isOutlet);
        buf.writeBoolean(isInternalPipe);
    }

    /**
     * Reads the six fields in exactly the order encode wrote them (position, open face, flow
     * direction, speed, outlet flag, internal flag); changing the order or the field types in only
     * one of the two methods breaks every packet.
     */
    public static PipeAirflowData decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.readBlockPos();
        Direction openFace = buf.readEnum(Direction.class);
        Direction flowDirection = buf.readEnum(Direction.class);
        float speed = buf.readFloat();
        boolean isOutlet = buf.readBoolean();
        boolean isInternalPipe = buf.readBoolean();
        return new PipeAirflowData(pos, openFace, flowDirection, speed, isOutlet, isInternalPipe);
    }
}
