// Stand-in for Minecraft's WitherBoss: only what the mod calls.
package net.minecraft.world.entity.boss.wither;

public class WitherBoss extends net.minecraft.world.entity.monster.Monster {
}
