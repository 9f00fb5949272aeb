// Stand-in for Minecraft's IntegerArgumentType: only what the mod calls.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType implements ArgumentType<Integer> {
}
