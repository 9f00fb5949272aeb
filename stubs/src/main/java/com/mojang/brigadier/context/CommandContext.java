// Stand-in for Minecraft's CommandContext: only what the mod calls.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
