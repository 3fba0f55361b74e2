// Stand-in for the host: creative tab contents event (net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent); keeps the tab's ordered entries, mods add or insert.
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> parentEntries;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.tab = tab;
        this.tabKey = tabKey;
        this.parentEntries = tab.entries;
    }

    public CreativeModeTab getTab() { return tab; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    /** Stand-in: the tab's own entry list (already holding its items), edited in place; the search tab is not kept. */
    public List<ItemStack> getParentEntries() { return parentEntries; }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility == CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) return;
        checkNew(stack);
        parentEntries.add(stack);
    }

    public void insertAfter(ItemStack existingEntry, ItemStack newEntry, CreativeModeTab.TabVisibility visibility) {
        if (visibility == CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) return;
        checkNew(newEntry);
        for (int i = 0; i < parentEntries.size(); i++) {
            if (ItemStack.isSameItemSameComponents(parentEntries.get(i), existingEntry)) {
                parentEntries.add(i + 1, newEntry);
                return;
            }
        }
        throw new IllegalArgumentException("Itemstack " + existingEntry + " does not exist in the tab's list");
    }

    private void checkNew(ItemStack stack) {
        for (ItemStack e : parentEntries) {
            if (ItemStack.isSameItemSameComponents(e, stack)) throw new IllegalArgumentException("Itemstack " + stack + " already exists in the tab's list");
        }
    }
}
