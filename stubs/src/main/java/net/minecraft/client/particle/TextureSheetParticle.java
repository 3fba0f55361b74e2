// Stand-in for the host: net.minecraft.client.particle.TextureSheetParticle (sprite particle).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1F * (random.nextFloat() * 0.5F + 0.5F) * 2.0F;
    protected TextureAtlasSprite sprite;
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    public void setSpriteFromAge(SpriteSet sprites) { if (!removed) sprite = sprites.get(age, lifetime); }
    /**
     * Appends the sprite name, while the game's TextureSheetParticle keeps Particle's toString
     * unchanged.
     */
    @Override public String toString() { return super.toString() + " " + sprite; }
}
