// Stand-in for Forge's RegisterShadersEvent: only what the mod calls.
package net.minecraftforge.client.event;

public class RegisterShadersEvent extends net.minecraftforge.eventbus.api.Event {
}
