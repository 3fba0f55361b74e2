// Stand-in for the host: net.createmod.catnip.animation.LerpedFloat.
package net.createmod.catnip.animation;

public class LerpedFloat {
    protected float previousValue, value;
    public static LerpedFloat linear() { return new LerpedFloat(); }
    public LerpedFloat startWithValue(double value) { previousValue = this.value = (float) value; return this; }
    public void setValue(double value) { previousValue = this.value; this.value = (float) value; }
    public float getValue(float partialTicks) { return previousValue + (value - previousValue) * partialTicks; }
}
