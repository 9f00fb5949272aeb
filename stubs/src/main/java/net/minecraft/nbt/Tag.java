// Stand-in for Minecraft's Tag: one NBT value; written in the standard NBT binary layout.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag copy();

    void write(DataOutput out) throws IOException;

    default String getAsString() { return toString(); }
}
