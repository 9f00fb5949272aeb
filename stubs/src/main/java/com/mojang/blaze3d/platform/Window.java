// Stand-in for Minecraft's Window: a fixed 854x480 game window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    private final long handle;
    /**
     * Set once here; Minecraft's real window updates this when resized.
     */
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(long handle, int width, int height, int guiScale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public long m_85439_() {
        return handle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int m_85446_() {
        return (int) Math.ceil((double) height / guiScale);
    }
}
