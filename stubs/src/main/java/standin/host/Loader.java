// Stand-in for the host: the mod loader (NeoForge FML's mod discovery, construction and lifecycle events); finds mods as FML does and posts their events.
package standin.host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/** Loads every mod on the class path once per process, the way FML does, and keeps what it registered. */
public final class Loader {
    private static Loader instance;
    public final List<String> modIds = new ArrayList<>();
    public final List<Object> modObjects = new ArrayList<>();
    public final List<String> subscribers = new ArrayList<>();
    public final net.neoforged.bus.api.IEventBus modBus = net.neoforged.bus.api.BusBuilder.builder().build();
    public final net.minecraft.world.item.CreativeModeTab baseTab = net.minecraft.world.item.CreativeModeTab.builder().build();

    public static synchronized Loader get() {
        if (instance == null) {
            instance = new Loader();
            instance.load();
        }
        return instance;
    }

    private void load() {
        // Vanilla and Create load before the mod, as they do in the game.
        net.minecraft.world.level.block.Blocks.AIR.getClass();
        net.minecraft.world.item.Items.AIR.getClass();
        com.simibubi.create.AllBlocks.FLUID_PIPE.getClass();
        try {
            List<String> classes = new ArrayList<>();
            // Mods are found only as neoforge.mods.toml resources on the system class path, not
            // also in a mods folder as FML does, and their ids come from a regex over the text
            // rather than a TOML parse.
            for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
                String text = new String(toml.openStream().readAllBytes());
                Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text.substring(0, Math.max(0, text.indexOf("[[dependencies"))) + "");
                while (m.find()) modIds.add(m.group(1));
                classes.addAll(scanRoot(toml));
            }
            List<ClassNode> nodes = new ArrayList<>();
            for (String c : classes) nodes.add(readNode(c));
            for (ClassNode node : nodes) {
                if (annotation(node, "Lnet/neoforged/fml/common/Mod;") != null) construct(node);
            }
            for (ClassNode node : nodes) {
                AnnotationNode sub = annotation(node, "Lnet/neoforged/fml/common/EventBusSubscriber;");
                if (sub != null && forThisDist(sub)) {
                    Class<?> cls = Class.forName(node.name.replace('/', '.'));
                    net.neoforged.neoforge.common.NeoForge.EVENT_BUS.register(cls);
                    subscribers.add(cls.getName());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("mod loading failed", e);
        }
        Lifecycle.run(this);
    }

    private void construct(ClassNode node) throws Exception {
        Class<?> cls = Class.forName(node.name.replace('/', '.'));
        String modId = (String) annotationValue(annotation(node, "Lnet/neoforged/fml/common/Mod;"), "value");
        // All mods share the one modBus, whereas FML gives each mod container an event bus of its
        // own.
        net.neoforged.fml.ModContainer container = new net.neoforged.fml.ModContainer(modId, modBus);
        net.neoforged.fml.ModLoadingContext.get().setActiveContainer(container);
        try {
            Object mod = null;
            for (Constructor<?> ctor : cls.getConstructors()) {
                Class<?>[] p = ctor.getParameterTypes();
                Object[] args = new Object[p.length];
                for (int i = 0; i < p.length; i++) {
                    // A parameter of any other type receives null, where FML rejects a mod
                    // constructor with an unsupported argument; only the first constructor that
                    // getConstructors returns is tried.
                    if (p[i] == net.neoforged.bus.api.IEventBus.class) args[i] = modBus;
                    else if (p[i] == net.neoforged.fml.ModContainer.class) args[i] = container;
                    else if (p[i] == net.neoforged.api.distmarker.Dist.class) args[i] = net.neoforged.fml.loading.FMLEnvironment.dist;
                }
                mod = ctor.newInstance(args);
                break;
            }
            modObjects.add(mod);
        } finally {
            net.neoforged.fml.ModLoadingContext.get().setActiveContainer(null);
        }
    }

    private static boolean forThisDist(AnnotationNode sub) {
        Object value = annotationValue(sub, "value");
        if (value == null) return true;
        for (Object v : (List<?>) value) {
            if (((String[]) v)[1].equals(net.neoforged.fml.loading.FMLEnvironment.dist.name())) return true;
        }
        return false;
    }

    private static AnnotationNode annotation(ClassNode node, String desc) {
        if (node.visibleAnnotations == null) return null;
        for (AnnotationNode a : node.visibleAnnotations) if (a.desc.equals(desc)) return a;
        return null;
    }

    private static Object annotationValue(AnnotationNode a, String name) {
        if (a == null || a.values == null) return null;
        for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return a.values.get(i + 1);
        return null;
    }

    private static ClassNode readNode(String resource) throws IOException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(resource)) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            return node;
        }
    }

    /** Lists the class files beside a mods.toml: the mod's own jar or class folder. */
    private static List<String> scanRoot(URL toml) throws Exception {
        List<String> out = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class") && !n.contains("module-info")).forEach(out::add);
            }
        } else {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(f -> f.toString().endsWith(".class"))
                        .forEach(f -> out.add(root.relativize(f).toString().replace('\\', '/')));
            }
        }
        Collections.sort(out);
        return out;
    }
}
