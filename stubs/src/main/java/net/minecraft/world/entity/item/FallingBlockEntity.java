// Stand-in for Minecraft's FallingBlockEntity: only what the mod calls.
package net.minecraft.world.entity.item;

public class FallingBlockEntity extends net.minecraft.world.entity.Entity {
}
