// Stand-in for Minecraft's Warden: only what the mod calls.
package net.minecraft.world.entity.monster.warden;

public class Warden extends net.minecraft.world.entity.monster.Monster {
}
