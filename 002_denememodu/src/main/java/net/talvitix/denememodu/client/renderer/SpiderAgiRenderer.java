/*
 * Draws a stationary entity as a single square textured only by the shared web shader, which it
 * borrows from SpiderKancaRenderer. Each frame it orients the square from the entity's yaw and
 * age, sets additive blending with depth writes off, and feeds the shader the age in seconds. It
 * then restores the render state and hands off to the base renderer.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.talvitix.denememodu.entity.SpiderAgi;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * SpiderAgiRenderer
 * Entity olarak yerinde döner, hareket etmez.
 * Entity dokusu yok; ağ shader'ı ile tek bir kare çizilir.
 */
@OnlyIn(Dist.CLIENT)
public class SpiderAgiRenderer extends EntityRenderer<SpiderAgi> {

    public SpiderAgiRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0f;
    }

    @Override
    public void m_7392_(SpiderAgi entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

        // Without the shared shader nothing is drawn, and the base renderer is skipped too.
        if (SpiderKancaRenderer.webShader == null) return;

        // Ticks plus partialTick give smooth motion between ticks, and dividing by 20 gives
        // seconds: tick 40 yields a GameTime of 2.0.
        float time      = entity.f_19797_ + partialTick;
        float gameTime  = time / 20.0f;
        float agiBoyut  = 0.3f;

        poseStack.m_85836_();

        // Sabit döner — hareket etmez, dönme eklenir
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        // The tilt swings between 37 and 53 degrees around 45, slowly following a sine of the age.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(45f + Mth.m_14031_(time * 0.05f) * 8f));
        // The square spins 3.5 degrees per tick around its facing axis.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(time * 3.5f));

        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        // Toplamalı karışım — siyah pikseller görünmez kalır
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        // Depth writes are off, so the translucent square never hides geometry drawn after it.
        RenderSystem.depthMask(false);

        RenderSystem.setShader(() -> SpiderKancaRenderer.webShader);
        SpiderKancaRenderer.webShader.m_173356_("GameTime").m_5985_(gameTime);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buf = tesselator.m_85915_();
        Matrix4f mat = poseStack.m_85850_().m_252922_();

        // Spawn animasyonu — ilk 5 tick'te fade in
        float fadeIn = Math.min(entity.f_19797_ / 5.0f, 1.0f);
        // At tick 2 the fade is 0.4, giving alpha 102; from tick 5 on it stays at 255.
        int a = (int)(255 * fadeIn);

        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        // The corners span ±0.3, making a 0.6-wide square with UVs running from 0 to 1.
        buf.m_252986_(mat, -agiBoyut, -agiBoyut, 0).m_6122_(255,255,255,a).m_7421_(0f,0f).m_5752_();
        buf.m_252986_(mat,  agiBoyut, -agiBoyut, 0).m_6122_(255,255,255,a).m_7421_(1f,0f).m_5752_();
        buf.m_252986_(mat,  agiBoyut,  agiBoyut, 0).m_6122_(255,255,255,a).m_7421_(1f,1f).m_5752_();
        buf.m_252986_(mat, -agiBoyut,  agiBoyut, 0).m_6122_(255,255,255,a).m_7421_(0f,1f).m_5752_();
        tesselator.m_85914_();

        // Restores the default cull, blend and depth state so later draws are unaffected.
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
        poseStack.m_85849_();

        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /**
     * Returns no texture, because the shader alone colours the square.
     */
    @Override
    public ResourceLocation m_5478_(SpiderAgi entity) { return null; }
}
