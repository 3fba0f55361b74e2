// Stand-in for the host: Ponder's input hint builder (net.createmod.ponder.api.element.InputElementBuilder); sets the click and item an input hint shows.
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    InputElementBuilder withItem(ItemStack stack);

    InputElementBuilder rightClick();
}
