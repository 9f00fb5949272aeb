// Stand-in for Minecraft's RenderSystem: GL state calls are only recorded; the shader set is kept for draws.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    private static ShaderInstance shader;
    private static boolean blend;
    private static boolean cull = true;
    private static boolean depthTest = true;
    private static boolean depthMask = true;

    private static void record(String call) {
        FrameRecord.renderCalls.add(call);
    }

    public static void recordRenderCall(RenderCall call) {
        // Runs the call at once; Minecraft's RenderSystem adds it to a queue and runs it later on
        // the render thread.
        call.execute();
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
        record("setShader(" + (shader == null ? "null" : shader.getName()) + ")");
    }

    public static ShaderInstance getShader() {
        return shader;
    }

    public static void enableBlend() {
        blend = true;
        record("enableBlend");
    }

    public static void disableBlend() {
        blend = false;
        record("disableBlend");
    }

    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) {
        record("blendFunc(" + src + ", " + dst + ")");
    }

    public static void defaultBlendFunc() {
        blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
    }

    public static void enableCull() {
        cull = true;
        record("enableCull");
    }

    public static void disableCull() {
        cull = false;
        record("disableCull");
    }

    public static void enableDepthTest() {
        depthTest = true;
        record("enableDepthTest");
    }

    public static void disableDepthTest() {
        depthTest = false;
        record("disableDepthTest");
    }

    public static void depthMask(boolean write) {
        depthMask = write;
        record("depthMask(" + write + ")");
    }

    public static String state() {
        return "blend=" + blend + " cull=" + cull + " depthTest=" + depthTest + " depthMask=" + depthMask;
    }
}
