// Stand-in for the host: net.neoforged.neoforge.fluids.FluidType (fluid light level).
package net.neoforged.neoforge.fluids;

public class FluidType {
    private final int lightLevel;
    public FluidType(Properties properties) { this.lightLevel = properties.lightLevel; }
    public int getLightLevel(FluidStack stack) { return lightLevel; }

    public static final class Properties {
        private int lightLevel;
        public static Properties create() { return new Properties(); }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }
    }
}
