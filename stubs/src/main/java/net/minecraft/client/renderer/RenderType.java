// Stand-in for the host: net.minecraft.client.renderer.RenderType (named layer).
package net.minecraft.client.renderer;

import java.util.List;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid"), CUTOUT_MIPPED = new RenderType("cutout_mipped"),
            CUTOUT = new RenderType("cutout"), TRANSLUCENT = new RenderType("translucent");
    private final String name;
    private RenderType(String name) { this.name = name; }
    public static RenderType solid() { return SOLID; }
    public static RenderType cutoutMipped() { return CUTOUT_MIPPED; }
    public static RenderType cutout() { return CUTOUT; }
    public static RenderType translucent() { return TRANSLUCENT; }
    /**
     * The chunk layers leave out tripwire, which the game's list ends with.
     */
    public static List<RenderType> chunkBufferLayers() { return List.of(SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT); }
    @Override public String toString() { return name; }
}
