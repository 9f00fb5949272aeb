// Stand-in for Forge's NetworkHooks: only what the mod calls.
package net.minecraftforge.network;

public class NetworkHooks {
}
