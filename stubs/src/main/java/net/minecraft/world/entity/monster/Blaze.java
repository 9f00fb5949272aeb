// Stand-in for Minecraft's Blaze: only what the mod calls.
package net.minecraft.world.entity.monster;

public class Blaze extends Monster {
}
