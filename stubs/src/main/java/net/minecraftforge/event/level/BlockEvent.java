// Stand-in for Forge's BlockEvent: only what the mod calls.
package net.minecraftforge.event.level;

public class BlockEvent extends net.minecraftforge.eventbus.api.Event {
    public static class BreakEvent extends BlockEvent {
    }
}
