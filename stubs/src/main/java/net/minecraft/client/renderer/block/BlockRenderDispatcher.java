// Stand-in for Minecraft's BlockRenderDispatcher: only what the mod calls.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
