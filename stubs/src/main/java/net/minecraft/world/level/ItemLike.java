// Stand-in for the host: anything that stands for an item (net.minecraft.world.level.ItemLike); lets blocks and items make stacks.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
