// Stand-in for Minecraft's NativeImage: only what the mod calls.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    public void close() {
    }
}
