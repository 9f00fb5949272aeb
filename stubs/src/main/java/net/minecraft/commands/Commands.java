// Stand-in for Minecraft's Commands: only what the mod calls.
package net.minecraft.commands;

public class Commands {
}
