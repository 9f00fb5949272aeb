// Stand-in for Minecraft's ResourceManager: the loaded packs' files, found by ResourceLocation.
package net.minecraft.server.packs.resources;

public interface ResourceManager extends ResourceProvider {
}
