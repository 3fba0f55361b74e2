// Stand-in for the host: net.minecraft.util.Mth (MC's maths helpers).
package net.minecraft.util;

public final class Mth {
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static int floor(double v) { return (int) Math.floor(v); }
}
