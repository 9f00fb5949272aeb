// Stand-in for Minecraft's Mth: only what the mod calls.
package net.minecraft.util;

public class Mth {
}
