// Stand-in for the host: Create's goggle tooltip hook (com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation); block entities add overlay lines.
package com.simibubi.create.api.equipment.goggles;

import java.util.List;

import net.minecraft.network.chat.Component;

public interface IHaveGoggleInformation {
    /** Returns true when lines were added to the goggles overlay. */
    default boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        return false;
    }
}
