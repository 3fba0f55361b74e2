// Stand-in for the host: net.neoforged.fml.loading.FMLEnvironment (dist, CLIENT unless -Dstandin.dist).
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.valueOf(System.getProperty("standin.dist", "CLIENT"));
}
