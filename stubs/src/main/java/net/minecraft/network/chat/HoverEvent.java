// Stand-in for Minecraft's HoverEvent: only what the mod calls.
package net.minecraft.network.chat;

public class HoverEvent {
    public static class Action<T> {
    }
}
