// Stand-in for Minecraft's KeyMapping: only what the mod calls.
package net.minecraft.client;

public class KeyMapping {
}
