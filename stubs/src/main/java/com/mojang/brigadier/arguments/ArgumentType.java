// Stand-in for Minecraft's ArgumentType: only what the mod calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
