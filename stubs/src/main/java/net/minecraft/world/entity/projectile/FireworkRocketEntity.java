// Stand-in for Minecraft's FireworkRocketEntity: only what the mod calls.
package net.minecraft.world.entity.projectile;

public class FireworkRocketEntity extends Projectile implements ItemSupplier {
}
