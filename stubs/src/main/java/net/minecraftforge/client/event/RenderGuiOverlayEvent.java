// Stand-in for Forge's RenderGuiOverlayEvent: only what the mod calls.
package net.minecraftforge.client.event;

public class RenderGuiOverlayEvent extends net.minecraftforge.eventbus.api.Event {
    public static class Post extends RenderGuiOverlayEvent {
    }
}
