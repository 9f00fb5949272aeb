// Stand-in for Minecraft's ResourceKey: only what the mod calls.
package net.minecraft.resources;

public class ResourceKey<T> {
}
