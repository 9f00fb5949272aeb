// Stand-in for Forge's MobSpawnEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

public class MobSpawnEvent extends LivingEvent {
    public static class SpawnPlacementCheck extends net.minecraftforge.eventbus.api.Event {
    }
}
