// Stand-in for Minecraft's NbtIo: only what the mod calls.
package net.minecraft.nbt;

public class NbtIo {
}
