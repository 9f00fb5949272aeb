// Stand-in for Minecraft's Vec3i: only what the mod calls.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public int compareTo(Vec3i o) { return 0; }
}
