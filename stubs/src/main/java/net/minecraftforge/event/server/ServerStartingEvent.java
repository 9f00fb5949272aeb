// Stand-in for Forge's ServerStartingEvent: only what the mod calls.
package net.minecraftforge.event.server;

public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {
}
