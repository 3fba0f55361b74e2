// Stand-in for the host: net.minecraft.client.renderer.texture.TextureAtlasSprite (named sprite).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
    @Override public String toString() { return name.toString(); }
}
