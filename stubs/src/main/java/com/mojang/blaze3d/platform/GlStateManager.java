// Stand-in for Minecraft's GlStateManager: the blend factors RenderSystem.blendFunc takes.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor {
        ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA
    }

    public enum DestFactor {
        ONE, ZERO, ONE_MINUS_SRC_ALPHA
    }
}
