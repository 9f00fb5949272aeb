// Stand-in for Minecraft's Style: only what the mod calls.
package net.minecraft.network.chat;

public class Style {
}
