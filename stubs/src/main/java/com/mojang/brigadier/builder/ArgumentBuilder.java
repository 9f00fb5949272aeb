// Stand-in for Minecraft's ArgumentBuilder: only what the mod calls.
package com.mojang.brigadier.builder;

public class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
}
