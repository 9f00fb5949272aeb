// Stand-in for Minecraft's ItemCooldowns: only what the mod calls.
package net.minecraft.world.item;

public class ItemCooldowns {
}
