// Stand-in for Minecraft's AABB: only what the mod calls.
package net.minecraft.world.phys;

public class AABB {
}
