// Stand-in for Minecraft's TagKey: only what the mod calls.
package net.minecraft.tags;

public class TagKey<T> {
}
