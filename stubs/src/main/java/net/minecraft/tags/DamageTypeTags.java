// Stand-in for Minecraft's DamageTypeTags: only what the mod calls.
package net.minecraft.tags;

public class DamageTypeTags {
}
