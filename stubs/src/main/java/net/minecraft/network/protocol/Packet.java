// Stand-in for Minecraft's Packet: a message sent to a PacketListener (an entity spawn packet here).
package net.minecraft.network.protocol;

public interface Packet<T extends net.minecraft.network.PacketListener> {
}
