// Stand-in for Minecraft's DynamicTexture: only what the mod calls.
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture {
}
