// Stand-in for the host: Ponder's text window builder (net.createmod.ponder.api.element.TextElementBuilder); sets what a shown text says and where it points.
package net.createmod.ponder.api.element;

import net.minecraft.world.phys.Vec3;

public interface TextElementBuilder {
    TextElementBuilder pointAt(Vec3 vec);

    TextElementBuilder text(String defaultText);

    TextElementBuilder placeNearTarget();

    TextElementBuilder attachKeyFrame();
}
