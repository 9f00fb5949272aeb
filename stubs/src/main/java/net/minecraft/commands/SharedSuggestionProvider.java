// Stand-in for Minecraft's SharedSuggestionProvider: only what the mod calls.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
}
