// Stand-in for Minecraft's pack resource managers: serves <root>/<namespace>/<path> from the classpath ("data" server, "assets" client).
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.util.Optional;

/**
 * Files come straight from the classpath with no pack stack, so one pack never overrides another
 * pack's file here.
 */
public class ClasspathResourceManager implements ResourceManager {
    private final String root;
    private final ClassLoader loader;

    public ClasspathResourceManager(String root) {
        this.root = root;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        this.loader = context != null ? context : ClasspathResourceManager.class.getClassLoader();
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location) {
        String path = root + "/" + location.m_135827_() + "/" + location.m_135815_();
        URL url = loader.getResource(path);
        if (url == null) return Optional.empty();
        return Optional.of(new Resource(() -> {
            InputStream in = loader.getResourceAsStream(path);
            if (in == null) throw new FileNotFoundException(path);
            return in;
        }));
    }
}
