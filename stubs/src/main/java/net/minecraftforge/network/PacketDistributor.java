// Stand-in for Forge's PacketDistributor: only what the mod calls.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static class PacketTarget {
    }
}
