// Stand-in for the host: net.neoforged.fml.ModLoadingContext (mod being built).
package net.neoforged.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer active;
    /**
     * Shared across threads; NeoForge keeps one per thread.
     */
    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return active; }

    public void setActiveContainer(ModContainer container) { active = container; }
}
