// Stand-in for Minecraft's AbstractClientPlayer: only what the mod calls.
package net.minecraft.client.player;

public class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
}
