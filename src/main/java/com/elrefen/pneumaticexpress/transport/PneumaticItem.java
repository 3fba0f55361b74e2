/*
 * Holds one item stack travelling through the pipe network: its block, the direction it entered
 * and the direction it leaves, its progress across that block and its total distance. tick
 * advances progress by speed until it reaches 1 and keeps last tick's values, so the renderer can
 * interpolate with the getInterpolated methods. Callers use the setters to move the item into the
 * next block and reset its progress. The state is saved to NBT, and encode and decode sync it over
 * the network.
 */
package com.elrefen.pneumaticexpress.transport;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class PneumaticItem {
    private final UUID id;
    private ItemStack itemStack;
    private BlockPos currentPos;
    /**
     * Direction the item entered the current block with; when it differs from movementDirection,
     * the rendered path curves.
     */
    private Direction prevMovementDirection;
    private Direction movementDirection;
    
    private float progress; // 0.0 to 1.0 within current block
    private float prevProgress; // Previous tick's progress for interpolation
    private float travelDistance; // Total blocks traveled
    private float prevTravelDistance; // Previous tick's travel distance for interpolation
    private float speed;
    private boolean removed;

    public PneumaticItem(UUID id, ItemStack itemStack, BlockPos currentPos, Direction movementDirection, float speed) {
        this.id = id;
        this.itemStack = itemStack;
        this.currentPos = currentPos;
        this.prevMovementDirection = movementDirection;
        this.movementDirection = movementDirection;
        this.progress = 0.0f;
        this.prevProgress = 0.0f;
        this.travelDistance = 0.0f;
        this.prevTravelDistance = 0.0f;
        // Only the constructor clamps speed; a negative value becomes 0, and the item then stays
        // in place.
        this.speed = Math.max(0.0f, speed);
        this.removed = false;
    }

    public UUID getId() { return id; }
    public ItemStack getItemStack() { return itemStack; }
    public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack; }
    public BlockPos getCurrentPos() { return currentPos; }
    public void setCurrentPos(BlockPos currentPos) { this.currentPos = currentPos; }
    public Direction getPrevMovementDirection() { return prevMovementDirection; }
    public void setPrevMovementDirection(Direction dir) { this.prevMovementDirection = dir; }
    public Direction getMovementDirection() { return movementDirection; }
    public void setMovementDirection(Direction dir) { this.movementDirection = dir; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public float getPrevProgress() { return prevProgress; }
    public void setPrevProgress(float prevProgress) { this.prevProgress = prevProgress; }
    public float getTravelDistance() { return travelDistance; }
    public void setTravelDistance(float travelDistance) { this.travelDistance = travelDistance; }
    public float getPrevTravelDistance() { return prevTravelDistance; }
    public void setPrevTravelDistance(float prevTravelDistance) { this.prevTravelDistance = prevTravelDistance; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public boolean isRemoved() { return removed; }
    public void setRemoved(boolean removed) { this.removed = removed; }

    /**
     * Previous values are copied before the early return, so a stopped item interpolates to a
     * still position. Progress can overshoot: at 0.9 with speed 0.25 it becomes 1.15, then stops
     * advancing until a caller resets it.
     */
    public void tick() {
        prevProgress = progress;
        prevTravelDistance = travelDistance;
        if (speed <= 0.0f) return;

        if (progress < 1.0f) {
            progress += speed;
            travelDistance += speed;
        }
    }

    public float getInterpolatedTravelDistance(float partialTick) {
        // Linear interpolation, for example prev 3.0, current 3.25, partialTick 0.5 gives 3.125.
        return prevTravelDistance + (travelDistance - prevTravelDistance) * partialTick;
    }

    public Vec3 getInterpolatedPosition(float partialTick) {
        float p = prevProgress + (progress - prevProgress) * partialTick;
        // The clamp keeps an overshoot such as 1.15 from drawing the item past the exit face.
        p = Mth.clamp(p, 0.0f, 1.0f);

        double cx = currentPos.getX() + 0.5d;
        double cy = currentPos.getY() + 0.5d;
        double cz = currentPos.getZ() + 0.5d;

        if (prevMovementDirection == movementDirection) {
            // Straight-line movement
            double offset = p - 0.5d;
            return new Vec3(
                cx + movementDirection.getStepX() * offset,
                cy + movementDirection.getStepY() * offset,
                cz + movementDirection.getStepZ() * offset
            );
        } else {
            // Quadratic Bezier curve from the entry face to the exit face, with the block center as control point
            double sx = cx - prevMovementDirection.getStepX() * 0.5d;
            double sy = cy - prevMovementDirection.getStepY() * 0.5d;
            double sz = cz - prevMovementDirection.getStepZ() * 0.5d;

            double ex = cx + movementDirection.getStepX() * 0.5d;
            double ey = cy + movementDirection.getStepY() * 0.5d;
            double ez = cz + movementDirection.getStepZ() * 0.5d;

            // At p 0.5 the weights are 0.25, 0.5 and 0.25; entering EAST and leaving UP gives x =
            // cx - 0.125 and y = cy + 0.125, so the path cuts the corner.
            double u = 1.0d - p;
            double uu = u * u;
            double twoUp = 2.0d * u * p;
            double pp = p * p;

            return new Vec3(
                uu * sx + twoUp * cx + pp * ex,
                uu * sy + twoUp * cy + pp * ey,
                uu * sz + twoUp * cz + pp * ez
            );
        }
    }

    /**
     * The prev fields are not stored; deserializeNBT sets them equal to the current values.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("Id", id);
        tag.put("Item", itemStack.saveOptional(lookupProvider));
        tag.putLong("Pos", currentPos.asLong());
        tag.putInt("PrevDir", prevMovementDirection.get3DDataValue());
        tag.putInt("Dir", movementDirection.get3DDataValue());
        tag.putFloat("Progress", progress);
        tag.putFloat("TravelDistance", travelDistance);
        tag.putFloat("Speed", speed);
        return tag;
    }

    public static PneumaticItem deserializeNBT(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        UUID id = tag.getUUID("Id");
        ItemStack stack = ItemStack.parseOptional(lookupProvider, tag.getCompound("Item"));
        BlockPos pos = BlockPos.of(tag.getLong("Pos"));
        Direction dir = Direction.from3DDataValue(tag.getInt("Dir"));
        // Tags without PrevDir fall back to Dir, which gives a straight path.
        Direction prevDir = tag.contains("PrevDir") ? Direction.from3DDataValue(tag.getInt("PrevDir")) : dir;
        float speed = tag.getFloat("Speed");
        
        PneumaticItem item = new PneumaticItem(id, stack, pos, dir, speed);
        item.setPrevMovementDirection(prevDir);
        item.setProgress(tag.getFloat("Progress"));
        // Setting prev equal to current keeps the first frame after load from interpolating from
        // zero.
        item.setPrevProgress(tag.getFloat("Progress"));
        float dist = tag.getFloat("TravelDistance");
        item.setTravelDistance(dist);
        item.setPrevTravelDistance(dist);
        return item;
    }

    /**
     * Fields are written in the exact order decode reads them; changing one requires changing the
     * other.
     */
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeUUID(id);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, itemStack);
        buf.writeBlockPos(currentPos);
        buf.writeEnum(prevMovementDirection);
        buf.writeEnum(movementDirection);
        buf.writeFloat(progress);
        buf.writeFloat(prevProgress);
        buf.writeFloat(travelDistance);
        buf.writeFloat(speed);
    }

    public static PneumaticItem decode(RegistryFriendlyByteBuf buf) {
        UUID id = buf.readUUID();
        ItemStack stack = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
        BlockPos pos = buf.readBlockPos();
        Direction prevDir = buf.readEnum(Direction.class);
        Direction dir = buf.readEnum(Direction.class);
        float progress = buf.readFloat();
        float prevProgress = buf.readFloat();
        float travelDistance = buf.readFloat();
        float speed = buf.readFloat();

        PneumaticItem item = new PneumaticItem(id, stack, pos, dir, speed);
        item.setPrevMovementDirection(prevDir);
        item.setProgress(progress);
        item.setPrevProgress(prevProgress);
        item.setTravelDistance(travelDistance);
        // prevTravelDistance is not sent, so the receiver starts with no distance interpolation
        // for this tick.
        item.setPrevTravelDistance(travelDistance);
        return item;
    }
}
