// Stand-in for the host: Ponder's colour palette (net.createmod.ponder.api.PonderPalette); names the colour of outlines and texts.
package net.createmod.ponder.api;

public enum PonderPalette {
    WHITE(0xeeeeee), BLACK(0x221111), RED(0xff5d6c), GREEN(0x8cba51), BLUE(0x5f6caf), INPUT(0x7fcde0), OUTPUT(0xddc166);

    private final int color;

    PonderPalette(int color) { this.color = color; }

    public int getColor() { return color; }
}
