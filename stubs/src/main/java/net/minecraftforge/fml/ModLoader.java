// Stand-in for Forge's ModLoader: finds the mods on the classpath by META-INF/mods.toml and runs FML's loading steps.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /** One loaded mod: its id, the instance of its @Mod class and its loading context. */
    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    private static final Pattern KEY_VALUE = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"");

    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final List<ShaderInstance> SHADERS = new ArrayList<>();

    private ModLoader() {
    }

    /**
     * Loads every javafml mod whose META-INF/mods.toml is on the class loader's classpath: constructs its @Mod class,
     * registers its @Mod.EventBusSubscriber classes, then fires the registry step, attribute creation, common setup
     * and (on the client) key mappings, entity renderers, shaders (read through the client's resource manager, so the
     * Minecraft client must exist) and client setup.
     */
    public static void loadMods(ClassLoader classLoader) throws IOException {
        Enumeration<URL> tomls = classLoader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL toml = tomls.nextElement();
            List<String> modIds = readModIds(toml);
            if (modIds.isEmpty()) continue;
            List<Class<?>> classes = loadClasses(toml, classLoader);
            for (String modId : modIds) {
                MODS.add(constructMod(modId, classes));
            }
        }

        // The registry step: blocks, then items, then entity types, then the rest.
        List<ForgeRegistry<?>> order = new ArrayList<>();
        order.add((ForgeRegistry<?>) ForgeRegistries.BLOCKS);
        order.add((ForgeRegistry<?>) ForgeRegistries.ITEMS);
        order.add((ForgeRegistry<?>) ForgeRegistries.ENTITY_TYPES);
        for (ForgeRegistry<?> r : ForgeRegistry.getAll()) {
            if (!order.contains(r)) order.add(r);
        }
        for (ForgeRegistry<?> r : order) {
            postToMods(new RegisterEvent(r));
        }

        postToMods(new EntityAttributeCreationEvent(ATTRIBUTES));
        // Each mod gets common setup in turn on this thread, whereas Forge dispatches common and
        // client setup to mods in parallel.
        postToMods(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) {
            postToMods(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
            postToMods(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
            // Shaders are registered once here, while Forge posts RegisterShadersEvent each time
            // the game reloads its shaders with its resources.
            postToMods(new RegisterShadersEvent(Minecraft.m_91087_().m_91098_(), SHADERS));
            postToMods(new FMLClientSetupEvent());
        }
        FMLJavaModLoadingContext.setCurrent(null);
    }

    private static void postToMods(Event event) {
        for (LoadedMod mod : MODS) {
            FMLJavaModLoadingContext.setCurrent(mod.context());
            mod.context().getModEventBus().post(event);
        }
    }

    /** The modId of each [[mods]] entry, when the file's modLoader is javafml. */
    private static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String loader = null;
        boolean inMods = false;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String t = line.trim();
                if (t.startsWith("[")) {
                    inMods = t.equals("[[mods]]");
                    continue;
                }
                // Reads only key = "value" lines with double quotes and takes modLoader from any
                // table, unlike Forge, which parses mods.toml as full TOML.
                Matcher m = KEY_VALUE.matcher(line);
                if (!m.find()) continue;
                if (m.group(1).equals("modLoader")) loader = m.group(2);
                if (inMods && m.group(1).equals("modId")) ids.add(m.group(2));
            }
        }
        return "javafml".equals(loader) ? ids : List.of();
    }

    /** Every class in the directory or jar that holds the mods.toml, loaded without running its static code. */
    private static List<Class<?>> loadClasses(URL toml, ClassLoader classLoader) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            JarURLConnection conn = (JarURLConnection) toml.openConnection();
            conn.setUseCaches(false);
            try (JarFile jar = new JarFile(Paths.get(toURI(conn.getJarFileURL())).toFile())) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.endsWith(".class")) names.add(n);
                }
            }
        } else {
            Path root = Paths.get(toURI(toml)).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(p -> p.toString().endsWith(".class"))
                        .forEach(p -> names.add(root.relativize(p).toString().replace('\\', '/')));
            }
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("module-info.class") || n.endsWith("package-info.class")) continue;
            String className = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            try {
                // Every class of the jar or directory is loaded, though not initialised, so its
                // annotations can be read by reflection; Forge finds @Mod and
                // @Mod.EventBusSubscriber by scanning class bytes without loading them.
                classes.add(Class.forName(className, false, classLoader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here (e.g. a class of the other side's libraries): not part of this mod's loading
            }
        }
        return classes;
    }

    private static java.net.URI toURI(URL url) throws IOException {
        try {
            return url.toURI();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static LoadedMod constructMod(String modId, List<Class<?>> classes) {
        Class<?> modClass = null;
        for (Class<?> c : classes) {
            Mod mod = annotation(c, Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found next to its mods.toml");
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        FMLJavaModLoadingContext.setCurrent(context);
        Object instance;
        try {
            Constructor<?> ctor;
            try {
                ctor = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                ctor.setAccessible(true);
                instance = ctor.newInstance(context);
            } catch (NoSuchMethodException e) {
                ctor = modClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                instance = ctor.newInstance();
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modId, e);
        }

        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = annotation(c, Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            String owner = sub.modid().isEmpty() ? modId : sub.modid();
            if (!owner.equals(modId) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS;
            bus.register(c);
        }
        return new LoadedMod(modId, instance, context);
    }

    private static <A extends java.lang.annotation.Annotation> A annotation(Class<?> c, Class<A> type) {
        try {
            return c.getAnnotation(type);
        } catch (LinkageError | RuntimeException e) {
            return null;
        }
    }

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() {
        return Collections.unmodifiableMap(ATTRIBUTES);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() {
        return Collections.unmodifiableMap(RENDERERS);
    }

    public static List<KeyMapping> getKeyMappings() {
        return Collections.unmodifiableList(KEY_MAPPINGS);
    }

    public static List<ShaderInstance> getShaders() {
        return Collections.unmodifiableList(SHADERS);
    }
}
