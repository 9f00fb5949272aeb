// Stand-in for Minecraft's PlayerList: only what the mod calls.
package net.minecraft.server.players;

public class PlayerList {
}
