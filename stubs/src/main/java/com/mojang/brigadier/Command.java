// Stand-in for Minecraft's Command: only what the mod calls.
package com.mojang.brigadier;

public interface Command<S> {
}
