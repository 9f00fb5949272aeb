// Stand-in for Forge's PlayerInteractEvent: only what the mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
    public static class RightClickItem extends PlayerInteractEvent {
    }
}
