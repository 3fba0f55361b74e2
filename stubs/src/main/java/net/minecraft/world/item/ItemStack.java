// Stand-in for the host: net.minecraft.world.item.ItemStack (counted stack).
package net.minecraft.world.item;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        buf.writeVarInt(stack.getCount());
        // Only the count and item id are written; the real codec also sends data components.
        if (!stack.isEmpty()) buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.item));
    }, buf -> {
        int count = buf.readVarInt();
        return count <= 0 ? EMPTY : of(buf.readResourceLocation(), count);
    });
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    private static ItemStack of(ResourceLocation id, int count) {
        Item item = BuiltInRegistries.ITEM.get(id);
        return item == null ? EMPTY : new ItemStack(item, count);
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    /**
     * This is a fixed 64 for every item, where the game reads the item's max stack size component.
     */
    public int getMaxStackSize() { return 64; }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        count -= n;
        return out;
    }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n); }
    /**
     * Compares only the items; the real method also compares data components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public Tag saveOptional(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        if (!isEmpty()) {
            tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
            tag.putInt("count", count);
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.contains("id") ? of(ResourceLocation.parse(tag.getString("id")), tag.getInt("count")) : EMPTY;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
