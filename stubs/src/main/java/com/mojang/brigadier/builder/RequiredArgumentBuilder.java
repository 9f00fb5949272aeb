// Stand-in for Minecraft's RequiredArgumentBuilder: only what the mod calls.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
}
