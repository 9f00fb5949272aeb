// Stand-in for Minecraft's SuggestionsBuilder: only what the mod calls.
package com.mojang.brigadier.suggestion;

public class SuggestionsBuilder {
}
