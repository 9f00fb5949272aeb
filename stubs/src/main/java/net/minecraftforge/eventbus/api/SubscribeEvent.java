// Stand-in for Forge's SubscribeEvent: only what the mod calls.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
