// Stand-in for Minecraft's RenderType: a named way of drawing (its name stands for shader and state).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new ConcurrentHashMap<>();
    private static final RenderType SOLID = new RenderType("solid");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    public static RenderType solid() {
        return SOLID;
    }

    public static RenderType translucent() {
        return TRANSLUCENT;
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        // This stub adds the texture to the name; in the game these types all share the name
        // entity_cutout_no_cull.
        String name = "entity_cutout_no_cull[" + texture + "]";
        return TYPES.computeIfAbsent(name, RenderType::new);
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
