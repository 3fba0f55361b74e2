// Stand-in for the host: Create's creative tabs (com.simibubi.create.AllCreativeModeTabs); names the base tab and lists its items in Create's order.
package com.simibubi.create;

import java.util.ArrayList;
import java.util.List;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

public class AllCreativeModeTabs {
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BASE_CREATIVE_TAB =
            DeferredHolder.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("create", "base"));

    /** Stand-in: the base tab's entries as Create fills it (its items in registration order); the host seeds the tab event with them. */
    public static List<ItemStack> baseTabItems() {
        List<ItemStack> items = new ArrayList<>();
        for (BlockEntry<?> entry : AllBlocks.WITH_ITEMS) items.add(entry.asStack());
        return items;
    }
}
