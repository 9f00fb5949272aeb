// Stand-in for Minecraft's Explosion: only what the mod calls.
package net.minecraft.world.level;

public class Explosion {
}
