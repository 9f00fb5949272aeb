// Stand-in for Minecraft's TextureManager: textures by location; an unknown one is made a SimpleTexture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    public void register(ResourceLocation location, AbstractTexture texture) {
        AbstractTexture old = byPath.put(location, texture);
        if (old != null && old != texture) old.close();
    }

    // getTexture
    public AbstractTexture m_118506_(ResourceLocation location) {
        return byPath.computeIfAbsent(location, SimpleTexture::new);
    }
}
