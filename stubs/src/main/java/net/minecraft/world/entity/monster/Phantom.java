// Stand-in for Minecraft's Phantom: only what the mod calls.
package net.minecraft.world.entity.monster;

public class Phantom extends net.minecraft.world.entity.Mob {
}
