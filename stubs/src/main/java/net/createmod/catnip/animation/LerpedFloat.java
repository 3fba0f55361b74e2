// Stand-in for the host: Catnip's interpolated, chasing float (net.createmod.catnip.animation.LerpedFloat); keeps the last and current value and moves toward a target each tick.
package net.createmod.catnip.animation;

public class LerpedFloat {
    protected float previousValue, value, chaseTarget, chaseSpeed;
    protected Chaser chaseFunction;

    public static LerpedFloat linear() { return new LerpedFloat(); }

    public LerpedFloat startWithValue(double value) {
        previousValue = chaseTarget = this.value = (float) value;
        return this;
    }

    public LerpedFloat chase(double value, double speed, Chaser chaseFunction) {
        chaseTarget = (float) value;
        chaseSpeed = (float) speed;
        this.chaseFunction = chaseFunction;
        return this;
    }

    public void tickChaser() {
        previousValue = value;
        if (chaseFunction != null)
            value = Math.abs(value - chaseTarget) < 1.0E-5f ? chaseTarget : chaseFunction.chase(value, chaseSpeed, chaseTarget);
    }

    public void setValue(double value) {
        previousValue = this.value;
        this.value = (float) value;
    }

    public float getValue() { return getValue(1); }

    public float getValue(float partialTicks) { return previousValue + (value - previousValue) * partialTicks; }

    @FunctionalInterface
    public interface Chaser {
        Chaser LINEAR = (c, s, t) -> (float) (c + Math.max(-s, Math.min(s, t - c)));
        Chaser EXP = (c, s, t) -> (float) (c + (t - c) * s);

        float chase(double current, double speed, double target);
    }
}
