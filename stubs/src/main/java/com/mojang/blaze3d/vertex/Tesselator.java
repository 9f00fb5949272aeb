// Stand-in for Minecraft's Tesselator: one shared BufferBuilder; end() "draws" it with the current shader.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.client.renderer.ShaderInstance;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    // end(): the draw is recorded with the shader RenderSystem holds
    public void m_85914_() {
        BufferBuilder.BuiltBuffer built = builder.end();
        ShaderInstance shader = RenderSystem.getShader();
        if (shader == null) throw new IllegalStateException("Shader not set");
        FrameRecord.draws.add(new FrameRecord.Draw(shader.getName(), built.mode().name(), built.vertices(), built.centre()));
    }
}
