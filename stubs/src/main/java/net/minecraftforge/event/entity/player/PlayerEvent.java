// Stand-in for Forge's PlayerEvent: only what the mod calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public static class PlayerLoggedInEvent extends PlayerEvent {
    }
}
