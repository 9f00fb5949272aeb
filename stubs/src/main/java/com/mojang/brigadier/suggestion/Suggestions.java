// Stand-in for Minecraft's Suggestions: only what the mod calls.
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
