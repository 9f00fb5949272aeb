// Stand-in for Minecraft's Mob: only what the mod calls.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
}
