// Stand-in for Minecraft's Minecraft: only what the mod calls.
package net.minecraft.client;

public class Minecraft {
}
