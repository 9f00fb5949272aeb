// Stand-in for Minecraft's CommandSourceStack: only what the mod calls.
package net.minecraft.commands;

public class CommandSourceStack implements SharedSuggestionProvider {
}
