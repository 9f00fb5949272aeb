// Stand-in for Minecraft's Evoker: only what the mod calls.
package net.minecraft.world.entity.monster;

public class Evoker extends Monster {
}
