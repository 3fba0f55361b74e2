// Stand-in for the host: com.simibubi.create.AllCreativeModeTabs.
package com.simibubi.create;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

public class AllCreativeModeTabs {
    /**
     * Only refers to create:base. Create registers this tab itself, and nothing in this stub does.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BASE_CREATIVE_TAB =
            DeferredHolder.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.fromNamespaceAndPath("create", "base"));

    /** Stand-in: Create's items in registration order. */
    public static List<ItemStack> baseTabItems() {
        List<ItemStack> items = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM)
            if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("create")) items.add(new ItemStack(item));
        return items;
    }
}
