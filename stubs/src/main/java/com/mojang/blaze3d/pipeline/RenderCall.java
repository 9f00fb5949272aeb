// Stand-in for Minecraft's RenderCall: a piece of work for the render thread.
package com.mojang.blaze3d.pipeline;

@FunctionalInterface
public interface RenderCall {
    void execute();
}
