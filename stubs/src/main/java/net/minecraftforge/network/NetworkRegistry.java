// Stand-in for Forge's NetworkRegistry: only what the mod calls.
package net.minecraftforge.network;

public class NetworkRegistry {
}
