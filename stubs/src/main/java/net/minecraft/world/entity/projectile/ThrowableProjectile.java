// Stand-in for Minecraft's ThrowableProjectile: only what the mod calls.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableProjectile extends Projectile {
}
