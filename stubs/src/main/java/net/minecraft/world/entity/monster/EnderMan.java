// Stand-in for Minecraft's EnderMan: only what the mod calls.
package net.minecraft.world.entity.monster;

public class EnderMan extends Monster {
}
