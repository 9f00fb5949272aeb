// Stand-in for Minecraft's StringArgumentType: only what the mod calls.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
}
