// Stand-in for Minecraft's FloatTag: an NBT float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

public class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) { this.data = data; }

    /**
     * Makes a new tag on each call; the game returns one shared instance for 0.0F.
     */
    public static FloatTag valueOf(float data) { return new FloatTag(data); }

    @Override public byte getId() { return 5; }
    @Override public Tag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(data); }
    @Override public Number getAsNumber() { return data; }
    @Override public boolean equals(Object o) { return o instanceof FloatTag t && t.data == data; }
    @Override public int hashCode() { return Objects.hashCode(data); }
}
