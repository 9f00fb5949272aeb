/*
 * Draws a glowing beam between two world points as camera-relative quads, using the shader from
 * EnergyBeamRenderer.getShader(). Both public overloads compute the same pulse value and hand off
 * to renderLaserInternal: the first derives the time and camera position itself, and the second
 * takes them from the caller. renderLaserInternal turns the endpoints into camera-relative vectors
 * and picks two axes perpendicular to the beam. It then sets additive blending and the shader
 * uniforms, draws three layers (a wide dim glow, a body and a thin white core) through drawLayer
 * and drawQuad, and restores the render state.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public final class LaserBeamRenderer {

    private LaserBeamRenderer() {
    }

    /**
     * Lazeri çizer; shader zamanı ve kamera konumu dünya saatinden ve ana kameradan hesaplanır.
     */
    public static void renderLaser(PoseStack matrixStack, Vec3 start, Vec3 end,
                                   float width, float r, float g, float b, float alpha) {
        Minecraft mc = Minecraft.m_91087_();
        // Returns early when f_91073_ is null, or when alpha is so low that the beam would be
        // invisible.
        if (mc.f_91073_ == null || alpha <= 0.001f) {
            return;
        }
        ShaderInstance shader = EnergyBeamRenderer.getShader();
        if (shader == null) {
            return;
        }

        float partialTick = mc.m_91296_();
        // Reduces world time modulo 24000 ticks and converts ticks to seconds at 20 per second,
        // adding the partial tick for smooth motion. For example, time 48010 with partial 0.5
        // gives 10/20 + 0.025 = 0.525, so the shader clock restarts every 1200 seconds.
        float gameTime = (mc.f_91073_.m_46467_() % 24000L) / 20.0f + partialTick / 20.0f;
        // Uses the same formula as the other overload, so beams drawn through either entry point
        // pulse together.
        float pulse = 1.15f + Mth.m_14031_(gameTime * 18.0f) * 0.12f;
        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();

        // Passes a fixed 2.2 as the ScrollSpeed uniform.
        renderLaserInternal(matrixStack, start, end, cam, width, r, g, b, alpha, gameTime, pulse, 2.2f, shader);
    }

    /**
     * Lazeri çağıranın verdiği kamera konumu ve shader zamanıyla çizer.
     */
    public static void renderLaser(PoseStack matrixStack, Vec3 start, Vec3 end, Vec3 camPos,
                                   float width, float r, float g, float b, float alpha,
                                   float gameTime) {
        ShaderInstance shader = EnergyBeamRenderer.getShader();
        if (shader == null) {
            return;
        }
        float pulse = 1.15f + Mth.m_14031_(gameTime * 18.0f) * 0.12f;
        renderLaserInternal(matrixStack, start, end, camPos, width, r, g, b, alpha,
                gameTime, pulse, 2.2f, shader);
    }

    private static void renderLaserInternal(PoseStack matrixStack, Vec3 start, Vec3 end,
                                            Vec3 camPos, float width,
                                            float r, float g, float b, float alpha,
                                            float gameTime, float pulse,
                                            float scrollSpeed, ShaderInstance shader) {
        // Subtracts the camera position so that every later coordinate is relative to the camera.
        // This keeps values small before drawQuad casts them to float.
        double sx = start.f_82479_ - camPos.f_82479_;
        double sy = start.f_82480_ - camPos.f_82480_;
        double sz = start.f_82481_ - camPos.f_82481_;
        double ex = end.f_82479_ - camPos.f_82479_;
        double ey = end.f_82480_ - camPos.f_82480_;
        double ez = end.f_82481_ - camPos.f_82481_;

        double dx = ex - sx;
        double dy = ey - sy;
        double dz = ez - sz;
        double beamLen = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A near-zero length would make the normalisation below divide by zero, so such beams are
        // skipped.
        if (beamLen < 1.0E-3) {
            return;
        }

        double invLen = 1.0 / beamLen;
        double bnx = dx * invLen;
        double bny = dy * invLen;
        double bnz = dz * invLen;

        // With the camera at the origin, the negated midpoint points from the beam centre toward
        // the viewer. stableBillboardAxis uses it to make the ribbon face the camera.
        double mx = (sx + ex) * 0.5;
        double my = (sy + ey) * 0.5;
        double mz = (sz + ez) * 0.5;

        float[] perp1 = stableBillboardAxis(bnx, bny, bnz, -mx, -my, -mz, width);
        float[] perp2 = beamCrossAxis(bnx, bny, bnz, perp1, width);

        Vector3f camLook = Minecraft.m_91087_().f_91063_.m_109153_().m_253058_();
        // The absolute cosine between the beam and the look direction. Above 0.82 (about 35
        // degrees off the view axis) the beam is seen nearly end-on and a single ribbon would look
        // thin, so a crossing quad is added.
        double viewDot = Math.abs(bnx * camLook.x() + bny * camLook.y() + bnz * camLook.z());
        boolean needCross = viewDot > 0.82;

        RenderSystem.enableBlend();
        // Additive blending (SRC_ALPHA, ONE) makes the layer order irrelevant. Depth testing stays
        // on so that solid blocks hide the beam, but depth writes are off so that the layers don't
        // occlude each other.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(false);

        // The uniforms are written on the shader object before it is bound. The same values apply
        // to all three layers.
        shader.m_173356_("GameTime").m_5985_(gameTime);
        shader.m_173356_("ScrollSpeed").m_5985_(scrollSpeed);
        shader.m_173356_("Pulse").m_5985_(pulse);
        RenderSystem.setShader(() -> shader);

        matrixStack.m_85836_();
        Matrix4f mat = matrixStack.m_85850_().m_252922_();
        Tesselator tess = Tesselator.m_85913_();

        // For example, alpha 0.92 gives 234, so the layers get 65, 168 and 222. Only the core
        // alpha is clamped to 255.
        int baseAlpha = (int) (255 * alpha);
        // The outer glow is 1.55 times wider, with red-shifted, darkened colour and low opacity.
        // The core below is pure white at 0.28 times the width.
        drawLayer(tess, mat, sx, sy, sz, ex, ey, ez, perp1, perp2, needCross,
                width * 1.55f, r * 0.55f, g * 0.12f, b * 0.04f, (int) (baseAlpha * 0.28f));
        drawLayer(tess, mat, sx, sy, sz, ex, ey, ez, perp1, perp2, needCross,
                width, r, g * 0.45f, b * 0.05f, (int) (baseAlpha * 0.72f));
        drawLayer(tess, mat, sx, sy, sz, ex, ey, ez, perp1, perp2, needCross,
                width * 0.28f, 1.0f, 1.0f, 1.0f, Math.min(255, (int) (baseAlpha * 0.95f)));

        matrixStack.m_85849_();

        // Restores depth writes, culling and the default blend function that were changed above.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    /** Işın yönüne ve kameraya doğru vektöre dik eksen; ikisi paralelse yedek eksen kullanılır. */
    private static float[] stableBillboardAxis(double bnx, double bny, double bnz,
                                               double vx, double vy, double vz, float halfWidth) {
        double cx = bny * vz - bnz * vy;
        double cy = bnz * vx - bnx * vz;
        double cz = bnx * vy - bny * vx;
        double len = Math.sqrt(cx * cx + cy * cy + cz * cz);
        if (len < 1.0E-3) {
            cx = bny * 1.0 - bnz * 0.0;
            cy = bnz * 0.0 - bnx * 1.0;
            cz = bnx * 0.0 - bny * 0.0;
            len = Math.sqrt(cx * cx + cy * cy + cz * cz);
            if (len < 1.0E-3) {
                cx = 1.0;
                cy = 0.0;
                cz = 0.0;
                len = 1.0;
            }
        }
        float scale = halfWidth / (float) len;
        return new float[]{(float) cx * scale, (float) cy * scale, (float) cz * scale};
    }

    /**
     * Crosses the beam with perp1 to get the third axis. Because perp1 is perpendicular to the
     * unit beam, the length equals perp1's length, so only a width below about 0.001 falls back to
     * returning perp1 itself.
     */
    private static float[] beamCrossAxis(double bnx, double bny, double bnz,
                                         float[] perp1, float halfWidth) {
        double px = perp1[0];
        double py = perp1[1];
        double pz = perp1[2];
        double cx = bny * pz - bnz * py;
        double cy = bnz * px - bnx * pz;
        double cz = bnx * py - bny * px;
        double len = Math.sqrt(cx * cx + cy * cy + cz * cz);
        if (len < 1.0E-3) {
            return perp1;
        }
        float scale = halfWidth / (float) len;
        return new float[]{(float) cx * scale, (float) cy * scale, (float) cz * scale};
    }

    private static void drawLayer(Tesselator tess, Matrix4f mat,
                                  double sx, double sy, double sz,
                                  double ex, double ey, double ez,
                                  float[] perp1, float[] perp2, boolean cross,
                                  float halfScale, float r, float g, float b, int a) {
        // Layers whose alpha truncates to zero are skipped without starting a batch.
        if (a <= 0) {
            return;
        }
        // Rescales perp1 to exactly halfScale whatever its stored length, so the width given to
        // the axis helpers only sets direction. The 1.0E-4 floor prevents division by zero.
        float px = perp1[0] * (halfScale / Math.max(1.0E-4f, vecLen(perp1)));
        float py = perp1[1] * (halfScale / Math.max(1.0E-4f, vecLen(perp1)));
        float pz = perp1[2] * (halfScale / Math.max(1.0E-4f, vecLen(perp1)));

        BufferBuilder bb = tess.m_85915_();
        // Each layer is its own QUADS batch, and the optional crossing quad shares that batch,
        // which m_85914_ ends.
        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        drawQuad(bb, mat, sx, sy, sz, ex, ey, ez, px, py, pz, r, g, b, a);

        if (cross) {
            float qx = perp2[0] * (halfScale / Math.max(1.0E-4f, vecLen(perp2)));
            float qy = perp2[1] * (halfScale / Math.max(1.0E-4f, vecLen(perp2)));
            float qz = perp2[2] * (halfScale / Math.max(1.0E-4f, vecLen(perp2)));
            drawQuad(bb, mat, sx, sy, sz, ex, ey, ez, qx, qy, qz, r, g, b, a);
        }
        tess.m_85914_();
    }

    private static float vecLen(float[] v) {
        return (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
    }

    private static void drawQuad(BufferBuilder bb, Matrix4f mat,
                                 double sx, double sy, double sz,
                                 double ex, double ey, double ez,
                                 float px, float py, float pz,
                                 float r, float g, float b, int alpha) {
        // Converts colour channels to 0–255 by truncation, so 0.55 becomes 140.
        int ri = (int) (r * 255);
        int gi = (int) (g * 255);
        int bi = (int) (b * 255);

        // The corners run start−p, end−p, end+p, start+p, so the ribbon spans ±p around the
        // segment. u runs across the width and v runs from 0 at the start to 1 at the end, for the
        // shader's scrolling.
        bb.m_252986_(mat, (float) (sx - px), (float) (sy - py), (float) (sz - pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(0.0F, 0.0F).m_5752_();
        bb.m_252986_(mat, (float) (ex - px), (float) (ey - py), (float) (ez - pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(0.0F, 1.0F).m_5752_();
        bb.m_252986_(mat, (float) (ex + px), (float) (ey + py), (float) (ez + pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(1.0F, 1.0F).m_5752_();
        bb.m_252986_(mat, (float) (sx + px), (float) (sy + py), (float) (sz + pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(1.0F, 0.0F).m_5752_();
    }
}
