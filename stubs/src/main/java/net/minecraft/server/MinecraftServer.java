// Stand-in for Minecraft's MinecraftServer: only what the mod calls.
package net.minecraft.server;

public class MinecraftServer {
}
