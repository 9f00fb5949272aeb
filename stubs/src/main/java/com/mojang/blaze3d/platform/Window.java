// Stand-in for Minecraft's Window: only what the mod calls.
package com.mojang.blaze3d.platform;

public class Window {
}
