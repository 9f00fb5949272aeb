// Stand-in for Minecraft's ChestBlockEntity: only what the mod calls.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity extends BlockEntity implements net.minecraft.world.Container {
}
