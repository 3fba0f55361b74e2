/*
 * Defines the client-side configuration spec and its single debug toggle, built together once in
 * the static initializer so CLIENT and CLIENT_SPEC always come from the same builder pass.
 */
package com.elrefen.pneumaticexpress.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {
    
    public static final Client CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;
    
    static {
        // configure runs the Client constructor against a fresh builder and returns both the
        // populated Client and the finished spec.
        Pair<Client, ModConfigSpec> clientPair = new ModConfigSpec.Builder().configure(Client::new);
        CLIENT = clientPair.getLeft();
        CLIENT_SPEC = clientPair.getRight();
    }
    
    public static class Client {
        public final ModConfigSpec.BooleanValue debugPipeAirflowParticles;
        
        public Client(ModConfigSpec.Builder builder) {
            // Nests the option under the "debug" section, so its full path is
            // debug.debugPipeAirflowParticles and it defaults to false.
            builder.push("debug");
            debugPipeAirflowParticles = builder
                    .comment("If true, spawns debug airflow particles inside all pipes to visualize the network flow direction.")
                    .define("debugPipeAirflowParticles", false);
            builder.pop();
        }
    }
}
