// Stand-in for Minecraft's StringRepresentable: an enum value with a lower-case name (block state values).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
