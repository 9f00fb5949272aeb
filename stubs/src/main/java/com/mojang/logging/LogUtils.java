// Stand-in for Minecraft's LogUtils: only what the mod calls.
package com.mojang.logging;

public class LogUtils {
}
