// Stand-in for Minecraft's Resource: only what the mod calls.
package net.minecraft.server.packs.resources;

public class Resource {
}
