// Stand-in for the host: a counted stack of one item (net.minecraft.world.item.ItemStack); counts, splits, copies, saves to NBT and streams.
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
    /** Count as a var-int, then the item id when the count is positive. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        @Override public ItemStack decode(RegistryFriendlyByteBuf buf) {
            int count = buf.readVarInt();
            return count <= 0 ? EMPTY : of(buf.readResourceLocation(), count);
        }
        @Override public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) { buf.writeVarInt(0); return; }
            buf.writeVarInt(stack.count);
            buf.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.item));
        }
    };

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    private static ItemStack of(ResourceLocation id, int count) {
        Item item = BuiltInRegistries.ITEM.get(id);
        return item == null ? EMPTY : new ItemStack(item, count);
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int n) { return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
    /** Stand-in stacks carry no data components, so the same item means the same components. */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return isSameItem(a, b); }

    public Tag saveOptional(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        if (!isEmpty()) {
            tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
            tag.putInt("count", count);
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag.isEmpty() || !tag.contains("id")) return EMPTY;
        return of(ResourceLocation.parse(tag.getString("id")), tag.contains("count") ? tag.getInt("count") : 1);
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
