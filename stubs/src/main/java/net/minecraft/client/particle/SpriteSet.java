// Stand-in for the host: a particle's sprites (net.minecraft.client.particle.SpriteSet); picked by age.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite get(int age, int lifetime);
}
