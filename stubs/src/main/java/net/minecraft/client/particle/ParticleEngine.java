// Stand-in for the host: net.minecraft.client.particle.ParticleEngine (providers, live particles).
package net.minecraft.client.particle;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps providers and live particles in plain collections; register reads each type's texture list
 * straight from the classpath instead of through a resource reload.
 */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    // Sprites: the textures listed in assets/<ns>/particles/<path>.json, picked by age.
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        var id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        var file = "assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json";
        var in = getClass().getClassLoader().getResourceAsStream(file);
        if (in == null) throw new IllegalStateException("Missing particle description " + file);
        var atlas = Minecraft.getInstance().getTextureAtlas(ResourceLocation.withDefaultNamespace("textures/atlas/particles.png"));
        var sprites = new ArrayList<TextureAtlasSprite>();
        for (var texture : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("textures"))
            sprites.add(atlas.apply(ResourceLocation.parse(texture.getAsString())));
        providers.put(type, registration.create((age, lifetime) -> sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime))));
    }

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        var provider = (ParticleProvider<ParticleOptions>) providers.get(options.getType());
        Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) particles.add(particle);
        return particle;
    }

    /**
     * No cap on live particles here, unlike the game's engine.
     */
    public void tick() {
        List.copyOf(particles).forEach(Particle::tick);
        particles.removeIf(p -> !p.isAlive());
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
