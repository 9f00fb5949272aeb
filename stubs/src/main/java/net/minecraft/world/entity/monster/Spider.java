// Stand-in for Minecraft's Spider: only what the mod calls.
package net.minecraft.world.entity.monster;

public class Spider extends Monster {
}
