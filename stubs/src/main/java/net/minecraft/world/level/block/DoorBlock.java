// Stand-in for Minecraft's DoorBlock: only what the mod calls.
package net.minecraft.world.level.block;

public class DoorBlock extends Block {
}
