// Stand-in for the host: launch environment (net.neoforged.fml.loading.FMLEnvironment); the dist is CLIENT unless -Dstandin.dist says otherwise.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.valueOf(System.getProperty("standin.dist", "CLIENT"));
}
