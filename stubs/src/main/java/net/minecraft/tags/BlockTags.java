// Stand-in for Minecraft's BlockTags: only what the mod calls.
package net.minecraft.tags;

public class BlockTags {
}
