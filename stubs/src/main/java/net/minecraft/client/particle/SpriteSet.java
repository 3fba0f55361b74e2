// Stand-in for the host: net.minecraft.client.particle.SpriteSet (sprites by age).
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite get(int age, int lifetime);
}
