// Stand-in for Minecraft's ListTag: only what the mod calls.
package net.minecraft.nbt;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    public Tag get(int i) { return null; }
    public int size() { return 0; }
}
