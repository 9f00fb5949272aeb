// Stand-in for Minecraft's LocalPlayer: only what the mod calls.
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer {
}
