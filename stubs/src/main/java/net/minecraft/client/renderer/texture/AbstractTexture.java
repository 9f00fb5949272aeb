// Stand-in for Minecraft's AbstractTexture: only what the mod calls.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
}
