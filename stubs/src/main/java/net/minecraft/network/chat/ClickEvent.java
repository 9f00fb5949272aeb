// Stand-in for Minecraft's ClickEvent: only what the mod calls.
package net.minecraft.network.chat;

public class ClickEvent {
    public enum Action {
    }
}
