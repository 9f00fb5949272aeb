// Stand-in for Forge's LivingFallEvent: only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends LivingEvent {
}
