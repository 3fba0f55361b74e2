// Stand-in for the host: a creative inventory tab (net.minecraft.world.item.CreativeModeTab); keeps its ordered entry list for the console.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    /** Stand-in: the tab's display items in order; BuildCreativeModeTabContentsEvent edits it. */
    public final List<ItemStack> entries = new ArrayList<>();

    CreativeModeTab(Component displayName) { this.displayName = displayName; }

    public static Builder builder() { return new Builder(); }
    public Component getDisplayName() { return displayName; }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public static class Builder {
        private Component title = Component.literal("");
        public Builder title(Component title) { this.title = title; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(title); }
    }
}
