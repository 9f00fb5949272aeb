// Stand-in for Minecraft's RangedBowAttackGoal: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class RangedBowAttackGoal<T extends net.minecraft.world.entity.Mob & net.minecraft.world.entity.monster.RangedAttackMob> extends Goal {
}
