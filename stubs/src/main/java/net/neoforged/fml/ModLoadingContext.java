// Stand-in for the host: loading context (net.neoforged.fml.ModLoadingContext); holds the container of the mod being built.
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() {
        if (active == null) throw new IllegalStateException("No mod is being constructed");
        return active;
    }

    public void setActiveContainer(ModContainer container) { active = container; }
}
