// Stand-in for Minecraft's CommandDispatcher: only what the mod calls.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
