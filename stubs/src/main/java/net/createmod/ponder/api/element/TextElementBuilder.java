// Stand-in for the host: net.createmod.ponder.api.element.TextElementBuilder (text window).
package net.createmod.ponder.api.element;

import net.minecraft.world.phys.Vec3;

public interface TextElementBuilder {
    TextElementBuilder pointAt(Vec3 vec);
    TextElementBuilder text(String defaultText);
    TextElementBuilder placeNearTarget();
    TextElementBuilder attachKeyFrame();
}
