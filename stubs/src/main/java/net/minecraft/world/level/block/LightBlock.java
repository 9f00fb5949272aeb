// Stand-in for Minecraft's LightBlock: only what the mod calls.
package net.minecraft.world.level.block;

public class LightBlock extends Block {
}
