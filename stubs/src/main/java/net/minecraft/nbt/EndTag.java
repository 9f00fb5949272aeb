// Stand-in for Minecraft's EndTag: marks the end of a compound (and the type of an empty list).
package net.minecraft.nbt;

import java.io.DataOutput;

public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {}

    @Override public byte getId() { return 0; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) {}
    @Override public String toString() { return "END"; }
}
