// Stand-in for Minecraft's Tesselator: only what the mod calls.
package com.mojang.blaze3d.vertex;

public class Tesselator {
}
