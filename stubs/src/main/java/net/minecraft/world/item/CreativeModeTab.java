// Stand-in for the host: net.minecraft.world.item.CreativeModeTab (ordered entries).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    /**
     * A public list replaces the real display-items generator.
     */
    public final List<ItemStack> entries = new ArrayList<>();

    public static Builder builder() { return new Builder(); }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public static class Builder {
        public CreativeModeTab build() { return new CreativeModeTab(); }
    }
}
