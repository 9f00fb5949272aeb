/*
 * Draws each rift entity as a square billboard facing the camera, shaded by the void_rift shader
 * loaded in registerShaders. The quad grows over the entity's first 10 ticks of age, holds, then
 * shrinks between ticks 190 and 200. The shader receives a time value and the same progress as
 * uniforms. Nothing is drawn until the shader callback has run or while no level is loaded.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.talvitix.denememodu.entity.VoidRiftEntity;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterShadersEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * VoidRiftRenderer — Void Rift
 * Billboard yüzü kameraya bakar, shader GameTime ile swirl.
 */
@OnlyIn(Dist.CLIENT)
public class VoidRiftRenderer extends EntityRenderer<VoidRiftEntity> {

    /**
     * Set only by the registration callback. While it is null, the render method returns at once.
     */
    private static ShaderInstance voidShader = null;

    public VoidRiftRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0f;
    }

    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath("denememodu", "void_rift"),
                        DefaultVertexFormat.f_85818_),
                shader -> voidShader = shader
        );
    }

    @Override
    public void m_7392_(VoidRiftEntity entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        if (voidShader == null) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        float age = entity.f_19797_ + partialTick;
        // The level's m_46467_ value is taken modulo 24000 and divided by 20, so it wraps every
        // 1200 units. For example, 24010 with partialTick 0.5 gives 0.5 + 0.025 = 0.525.
        float gameTime = mc.f_91073_.m_46467_() % 24000L / 20.0f + partialTick / 20.0f;

        // İlk 10 tick açılır, 190. tick'ten sonra 10 tick'te kapanır
        float progress;
        // Age 5 gives 0.5. Age 195 gives 1 - 5/10 = 0.5. At age 200 or more the value is clamped
        // to 0, and the check below skips drawing.
        if (age < 10f) progress = age / 10f;
        else if (age > 190f) progress = Math.max(0f, 1f - (age - 190f) / 10f);
        else progress = 1f;
        if (progress < 0.01f) return;

        // Corners sit at plus or minus size along the right and up vectors, so the full side is 3
        // units at progress 1.
        float size = 1.5f * progress;

        // Shader uniform'larını set et
        voidShader.m_173356_("GameTime").m_5985_(gameTime);
        voidShader.m_173356_("Progress").m_5985_(progress);

        // ── Billboard: kamera yönünü al, yüzü hep oyuncuya baksın ──
        Camera camera = mc.f_91063_.m_109153_();
        Vector3f camLeft = camera.m_252775_(); // sol vektör, aşağıda ters çevrilir
        Vector3f camUp = camera.m_253028_();

        // Negating the left vector gives a right vector, so the quad's UV 0 side sits on the
        // camera's left.
        float rx = -camLeft.x * size, ry = -camLeft.y * size, rz = -camLeft.z * size;
        float ux = camUp.x * size, uy = camUp.y * size, uz = camUp.z * size;

        poseStack.m_85836_();
        // Lifts the quad 1 unit above the entity origin. The pop after the draw undoes this.
        poseStack.m_85837_(0, 1.0, 0);

        Matrix4f mat = poseStack.m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.blendFunc(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.disableCull();
        // Unlike the rope, the rift writes depth and is depth-tested, so blocks in front of it
        // hide it.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        // Shader'ı set et
        RenderSystem.setShader(() -> voidShader);

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();

        // progress is already at most 1 here, so a runs from 3 (at progress 0.01) up to 255.
        int a = (int)(255 * Math.min(progress, 1f));

        // Uses the same vertex format the shader was created with, so each vertex supplies
        // position, colour and UV in the layout the shader expects.
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The corners go from UV (0,0) through (1,0) and (1,1) to (0,1), so the texture covers the
        // whole square once.
        buf.m_252986_(mat, -rx - ux, -ry - uy, -rz - uz).m_6122_(255,255,255,a).m_7421_(0f, 0f).m_5752_();
        buf.m_252986_(mat,  rx - ux,  ry - uy,  rz - uz).m_6122_(255,255,255,a).m_7421_(1f, 0f).m_5752_();
        buf.m_252986_(mat,  rx + ux,  ry + uy,  rz + uz).m_6122_(255,255,255,a).m_7421_(1f, 1f).m_5752_();
        buf.m_252986_(mat, -rx + ux, -ry + uy, -rz + uz).m_6122_(255,255,255,a).m_7421_(0f, 1f).m_5752_();
        tess.m_85914_();

        poseStack.m_85849_();
        RenderSystem.enableCull();
        // Restores the default blend function before disabling blend, since blendFunc above
        // replaced it.
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        // The superclass render is called after the pose has been popped, so it sees the
        // untranslated pose stack.
        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(VoidRiftEntity entity) { return null; }
}
