// Stand-in for Minecraft's InputConstants: only what the mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
    }
}
