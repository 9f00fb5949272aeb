// Stand-in for Minecraft's Heightmap: only what the mod calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
    }
}
