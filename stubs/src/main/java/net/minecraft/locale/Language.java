// Stand-in for the host: net.minecraft.locale.Language (en_us.json of minecraft, create and every block namespace on the class path).
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> storage = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();

    // Reads the lang files of namespaces not read yet (new blocks may bring a new namespace).
    public static Language getInstance() {
        INSTANCE.load("minecraft");
        INSTANCE.load("create");
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) INSTANCE.load(id.getNamespace());
        return INSTANCE;
    }

    private synchronized void load(String namespace) {
        if (!loaded.add(namespace)) return;
        try {
            for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json")))
                try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> storage.put(e.getKey(), e.getValue().getAsString()));
                }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't read lang files of " + namespace, e);
        }
    }

    public synchronized String getOrDefault(String key) { return storage.getOrDefault(key, key); }
}
