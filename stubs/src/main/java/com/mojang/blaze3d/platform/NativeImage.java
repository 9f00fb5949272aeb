// Stand-in for Minecraft's NativeImage: an image kept as ABGR pixels in memory.
package com.mojang.blaze3d.platform;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int m_84982_() {
        return width;
    }

    public int m_85084_() {
        return height;
    }

    // getPixelRGBA: the pixel in ABGR order (alpha highest, red lowest)
    public int m_84985_(int x, int y) {
        checkOpen(x, y);
        return pixels[y * width + x];
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        checkOpen(x, y);
        pixels[y * width + x] = abgr;
    }

    private void checkOpen(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height)
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image " + width + "x" + height);
    }

    public void close() {
        pixels = null;
    }
}
