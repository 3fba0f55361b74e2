// Stand-in for the host: net.minecraft.world.level.ItemLike (item source).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
