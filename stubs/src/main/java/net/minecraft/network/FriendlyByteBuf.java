// Stand-in for Minecraft's FriendlyByteBuf: only what the mod calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
