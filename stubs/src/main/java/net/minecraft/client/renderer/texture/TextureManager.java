// Stand-in for Minecraft's TextureManager: only what the mod calls.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}
