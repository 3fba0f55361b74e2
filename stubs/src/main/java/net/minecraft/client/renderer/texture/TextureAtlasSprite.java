// Stand-in for the host: an atlas sprite (net.minecraft.client.renderer.texture.TextureAtlasSprite); a named tile of a 16x16 atlas grid.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;
    private final float u0, v0;

    public TextureAtlasSprite(ResourceLocation name, int index) {
        this.name = name;
        this.u0 = (index % 16) / 16f;
        this.v0 = (index / 16 % 16) / 16f;
    }

    public float getU(float u) { return u0 + u / 16f; }
    public float getV(float v) { return v0 + v / 16f; }
    @Override public String toString() { return name.toString(); }
}
