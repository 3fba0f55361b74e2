// Stand-in for the host: net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent (creative tab entries).
package net.neoforged.neoforge.event;

import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final List<ItemStack> entries;
    private final ResourceKey<CreativeModeTab> tabKey;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
        this.entries = tab.entries;
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    // Stand-in: edits the tab's own list in place; no search tab is kept.
    public void insertAfter(ItemStack existingEntry, ItemStack newEntry, CreativeModeTab.TabVisibility visibility) {
        if (visibility == CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) return;
        for (int i = 0; i < entries.size(); i++) {
            if (ItemStack.isSameItemSameComponents(entries.get(i), existingEntry)) {
                entries.add(i + 1, newEntry);
                return;
            }
        }
        throw new IllegalArgumentException("Itemstack " + existingEntry + " does not exist in the tab's list");
    }
}
