// Stand-in for Minecraft's ItemSupplier: only what the mod calls.
package net.minecraft.world.entity.projectile;

public interface ItemSupplier {
}
