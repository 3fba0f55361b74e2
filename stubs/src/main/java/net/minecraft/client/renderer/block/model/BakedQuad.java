// Stand-in for the host: net.minecraft.client.renderer.block.model.BakedQuad (model face).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/**
 * Holds no vertex data, only the tint index and sprite.
 */
public class BakedQuad {
    protected final int tintIndex;
    protected final TextureAtlasSprite sprite;
    public BakedQuad(int tintIndex, TextureAtlasSprite sprite) { this.tintIndex = tintIndex; this.sprite = sprite; }
    public boolean isTinted() { return tintIndex != -1; }
    public int getTintIndex() { return tintIndex; }
    public TextureAtlasSprite getSprite() { return sprite; }
}
