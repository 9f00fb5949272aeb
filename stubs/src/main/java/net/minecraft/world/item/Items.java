// Stand-in for Minecraft's Items: only what the mod calls.
package net.minecraft.world.item;

public class Items {
}
