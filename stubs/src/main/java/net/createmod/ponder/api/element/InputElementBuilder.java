// Stand-in for the host: net.createmod.ponder.api.element.InputElementBuilder (input hint).
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    InputElementBuilder withItem(ItemStack stack);
    InputElementBuilder rightClick();
}
