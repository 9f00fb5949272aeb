/*
 * Draws the client-side charge effect shown while the local player holds the Reaper staff. The
 * effect has three parts: a stack of crossed, camera-relative quads drawn with one shader, a red
 * laser, and additive rings drawn with a second shader. Shader registration runs on the mod bus
 * and stores both instances in static fields. It also hands registration of the slash shader to
 * ReaperSlashRenderer. The nested Forge-bus handler reads those fields each frame and skips
 * drawing until they exist. setSarjAktif and tick drive the shared sarjTick, which the frame
 * handler turns into a 0–1 progress that scales every size and alpha.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * ReaperStaff şarj efekti — iki shader katmanı + LaserBeamRenderer lazer.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ReaperRenderer {

    /**
     * Both shaders stay null until their registration callbacks run, and the render path checks
     * each one before use.
     */
    private static ShaderInstance reaperShader = null; // acma efekti
    private static ShaderInstance ringShader   = null; // enerji halkaları

    /**
     * Charge counter in ticks, advanced by tick() and read by the render handler; below 6 nothing
     * is drawn.
     */
    private static int     sarjTick   = 0;
    private static boolean aktif      = false;

    /**
     * Cleared whenever charging is switched off; each entry is a float array.
     */
    private static final List<float[]> toplanmaPartikulleri = new ArrayList<>();
    private static final Random rand = new Random();

    /**
     * Switching off resets the counter to zero at once and drops collected particles, so the drawn
     * effect disappears on the next frame.
     */
    public static void setSarjAktif(boolean aktifMi) {
        aktif = aktifMi;
        if (!aktifMi) { sarjTick = 0; toplanmaPartikulleri.clear(); }
    }

    public static int getSarjTick() { return sarjTick; }

    /**
     * Each call while charging adds one; otherwise the counter falls by 3 per call, clamped at
     * zero, e.g. 10 → 7 → 4 → 1 → 0.
     */
    public static void tick() {
        if (aktif) {
            sarjTick++;
            spawnToplanmaPartikulu();
        } else if (sarjTick > 0) {
            sarjTick = Math.max(0, sarjTick - 3);
        }
        guncellePartikulleri();
    }

    private static void spawnToplanmaPartikulu() {}

    private static void guncellePartikulleri() {}

    /** float lerp — iç kullanım için */
    private static float mix(float a, float b, float t) {
        // Linear interpolation: t = 0 gives a and t = 1 gives b, e.g. mix(2, 6, 0.25) = 3.
        return a + (b - a) * t;
    }

    // -------------------------------------------------------------------------
    // Shader kaydı
    // -------------------------------------------------------------------------

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // Each ShaderInstance is built from the resource provider with the same vertex format the
        // quad helpers start their buffers with, and the lambda stores it once the event accepts
        // it.
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath("denememodu", "reaper_charge"),
                        DefaultVertexFormat.f_85818_),
                s -> reaperShader = s
        );
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath("denememodu", "reaper_ring"),
                        DefaultVertexFormat.f_85818_),
                s -> ringShader = s
        );
        // The slash shader is registered only through this mod-bus handler.
        net.talvitix.denememodu.client.renderer.ReaperSlashRenderer.registerShaders(event); // ENERGY SLASH
    }

    // -------------------------------------------------------------------------
    // Forge-bus render olayları
    // -------------------------------------------------------------------------

    @Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        /**
         * Runs for every render stage. The slash is updated first so the held-item and charge
         * checks below cannot stop it, and renderTick filters the stage itself.
         */
        @SubscribeEvent
        public static void onRenderLevel(RenderLevelStageEvent event) {
            // Energy Slash render — aşağıdaki filtreler şarj efekti içindir, slash'ı bloklamasın.
            ReaperSlashRenderer.renderTick(event);

            // Everything below draws once per frame, after translucent blocks.
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

            Minecraft mc = Minecraft.m_91087_();
            LocalPlayer player = mc.f_91074_;
            if (player == null) return;

            // Elinde ReaperStaff var mı?
            if (player.m_21205_().m_41720_() != ModItemleri.REAPER_STAFF.get()) return;
            // At least 6 charge ticks are needed, so the smallest progress ever drawn is 6/40 =
            // 0.15.
            if (sarjTick < 6) return;
            if (reaperShader == null) return;

            // t is the charge tick smoothed by the partial tick. Progress reaches 1 at 40 ticks,
            // e.g. sarjTick 20 gives 0.5. nabiz pulses between 0.8 and 1.0.
            float pt      = event.getPartialTick();
            float t       = sarjTick + pt;
            float progress = Math.min(t / 40f, 1f);
            float nabiz    = 0.9f + Mth.m_14031_(t * 0.5f) * 0.1f;

            // GameTime
            float gameTime = (mc.f_91073_.m_46467_() % 24000L) / 20f + pt / 20f;
            // gameTime above is the day time wrapped at 24000 ticks, converted to seconds, plus
            // the partial tick, so it runs 0–1200 and then jumps back.
            reaperShader.m_173356_("GameTime").m_5985_(gameTime);

            // The camera position is subtracted so the quads are placed around the camera origin
            // of this stage's pose stack.
            Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();
            double px = player.m_20185_() - camPos.f_82479_;
            double py = player.m_20188_() - camPos.f_82480_;
            double pz = player.m_20189_() - camPos.f_82481_;

            // Yaw and pitch in degrees (0.017453292 = π/180) become the unit look vector, e.g. yaw
            // 0, pitch 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
            float yaw   = player.m_146908_();
            float pitch = player.m_146909_();
            float cosP  = Mth.m_14089_(-pitch * 0.017453292f);
            float dx    = -Mth.m_14031_(yaw * 0.017453292f) * cosP;
            float dy    = -Mth.m_14031_(pitch * 0.017453292f);
            float dz    =  Mth.m_14089_(yaw * 0.017453292f) * cosP;

            PoseStack   ps   = event.getPoseStack();
            // Blending is off, depth is written and culling is off, so each quad shows from both
            // sides.
            RenderSystem.disableBlend();
            RenderSystem.depthMask(true);
            RenderSystem.disableCull();
            RenderSystem.setShader(() -> reaperShader);
            Tesselator tess = Tesselator.m_85913_();

            // Dış hale
            renderXDisk(ps, tess, px+dx*2.2, py+dy*0.5, pz+dz*2.2, yaw, pitch, 0.72f*progress, 0.92f*progress);
            // Orta enerji topu
            renderXDisk(ps, tess, px+dx*2.0, py+dy*0.5, pz+dz*2.0, yaw+t*14f, pitch, 0.48f*progress, 0.83f*progress);
            // İç çekirdek
            renderXDisk(ps, tess, px+dx*1.85, py+dy*0.5, pz+dz*1.85, yaw-t*22f, pitch, 0.30f*progress, 0.76f*progress);
            // Beyaz nabız
            renderXDisk(ps, tess, px+dx*1.72, py+dy*0.5, pz+dz*1.72, yaw, pitch, 0.13f*progress*nabiz, 1.00f*progress);
            // Lazer halka
            float ringProgress = (Mth.m_14031_(t * 0.4f) * 0.5f + 0.5f) * progress;
            // Five X-disks sit 2.2 to 1.72 blocks along the horizontal look direction, with the
            // vertical offset fixed at 0.5·dy. The middle two spin with t. This last ring swells
            // with a sine of t, and its alpha follows the same wave, e.g. at progress 1 its size
            // runs 0.85–1.10 and its alpha 0–0.35.
            renderXDisk(ps, tess, px+dx*2.0, py+dy*0.5, pz+dz*2.0, yaw+t*5f, pitch, (0.85f+ringProgress*0.25f)*progress, 0.35f*progress*ringProgress);

            // Culling is restored after the two-sided disks.
            RenderSystem.depthMask(true);
            RenderSystem.enableCull();

            // ---- LaserBeamRenderer ----
            if (progress > 0.1f) {
                // The beam runs in world coordinates from 0.5 block ahead horizontally at the
                // player's height to 2.5 blocks along the full look vector. The camera position is
                // passed separately.
                Vec3 lazerBas    = new Vec3(player.m_20185_() + dx*0.5,
                        player.m_20188_(),
                        player.m_20189_() + dz*0.5);
                Vec3 lazerBitis  = new Vec3(player.m_20185_() + dx*2.5,
                        player.m_20188_() + dy*2.5,
                        player.m_20189_() + dz*2.5);

                // At full charge the outer beam is 0.18 wide at alpha 0.75. It only appears once
                // progress passes 0.1.
                float lazerAlpha = progress * 0.75f;
                float lazerGenislik = 0.08f + progress * 0.10f;

                LaserBeamRenderer.renderLaser(
                        ps, lazerBas, lazerBitis, new Vec3(camPos.f_82479_, camPos.f_82480_, camPos.f_82481_),
                        lazerGenislik,
                        1.0f, 0.0f, 0.02f,
                        lazerAlpha,
                        gameTime
                );

                // Above 0.8 a thinner, paler core is added whose alpha ramps from 0 to 0.24 at
                // progress 1, e.g. progress 0.9 gives 0.12.
                if (progress > 0.8f) {
                    LaserBeamRenderer.renderLaser(
                            ps, lazerBas, lazerBitis, new Vec3(camPos.f_82479_, camPos.f_82480_, camPos.f_82481_),
                            lazerGenislik * 0.35f,
                            1.0f, 0.7f, 0.7f,
                            (progress - 0.8f) * 2.0f * 0.6f,
                            gameTime
                    );
                }
            }

            // ---- reaper_ring.frag — Enerji halkaları ----
            if (ringShader != null) {
                // The rings need ringShader, while the disks above only need reaperShader.
                renderEnerjiHalkalari(ps, tess, px, py, pz, yaw, pitch, t, progress, gameTime);
            }
        }
    }


    // =========================================================================
    //  Helpers
    // =========================================================================

    private static void renderEnerjiHalkalari(PoseStack ps, Tesselator tess,
                                              double px, double py, double pz,
                                              float yaw, float pitch, float t,
                                              float progress, float gameTime) {
        // Additive blending (source alpha, one) with depth writes off lets the rings brighten what
        // is behind them without hiding each other. All of this state is put back after the loop.
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE);
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);
        RenderSystem.setShader(() -> ringShader);

        // Both time and progress are set once, before any ring is drawn.
        ringShader.m_173356_("GameTime").m_5985_(gameTime);
        ringShader.m_173356_("Progress").m_5985_(progress);

        // 3 halka — farklı açılarda, farklı boyutlarda
        float[][] halkalar = {
                { 1.80f, 0f,   0f,   t*28f,   0f },  // yatay, büyük, hızlı
                { 1.50f, 90f,  0f,   t*-18f,  1f },  // dikey, orta, ters dönüş
                { 1.35f, 45f,  30f,  t*22f,   2f },  // eğimli, küçük
        };

        // Each row holds radius, X tilt, Z tilt, spin angle and ring index. The radius scales with
        // progress, so at 0.5 the rings are 0.90, 0.75 and 0.675; any under 0.05 is skipped.
        for (float[] h : halkalar) {
            float boyut = h[0] * progress;
            if (boyut < 0.05f) continue;

            // Alpha is the same for every ring, while RingIndex is changed before each ring's
            // draw.
            int alpha = (int)(255 * Math.min(progress, 1f));
            ringShader.m_173356_("RingIndex").m_5985_(h[4]);

            // Every ring is centred 0.6 below the player-relative height rather than along the
            // look vector, and spins on top of the player's yaw.
            renderHalkaDisk(ps, tess, px, py - 0.6, pz, yaw + h[3], h[1], h[2], boyut, alpha);
        }

        RenderSystem.depthMask(true);
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * Draws one square of half-size boyut after rotating by negated yaw, then the X tilt, then the
     * Z tilt. The order matters because each rotation acts in the frame left by the previous one.
     */
    private static void renderHalkaDisk(PoseStack ps, Tesselator tess,
                                        double tx, double ty, double tz,
                                        float yawDeg, float eğimX, float eğimZ,
                                        float boyut, int alpha) {
        // The transform is pushed here and popped at the end so it does not leak into the caller's
        // stack.
        ps.m_85836_();
        ps.m_85837_(tx, ty, tz);
        ps.m_252781_(Axis.f_252436_.m_252977_(-yawDeg));
        ps.m_252781_(Axis.f_252529_.m_252977_(eğimX));
        ps.m_252781_(Axis.f_252403_.m_252977_(eğimZ));
        Matrix4f mat = ps.m_85850_().m_252922_();
        BufferBuilder buf = tess.m_85915_();
        // Corners get UVs 0..1 and a white colour carrying only the alpha.
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        buf.m_252986_(mat, -boyut, -boyut, 0f).m_6122_(255,255,255,alpha).m_7421_(0f,0f).m_5752_();
        buf.m_252986_(mat,  boyut, -boyut, 0f).m_6122_(255,255,255,alpha).m_7421_(1f,0f).m_5752_();
        buf.m_252986_(mat,  boyut,  boyut, 0f).m_6122_(255,255,255,alpha).m_7421_(1f,1f).m_5752_();
        buf.m_252986_(mat, -boyut,  boyut, 0f).m_6122_(255,255,255,alpha).m_7421_(0f,1f).m_5752_();
        // Draws the buffer immediately with whatever shader the caller set.
        tess.m_85914_();
        ps.m_85849_();
    }

    /**
     * Draws two perpendicular quads (yaw and yaw + 90) through one point, forming an X. Alpha is
     * capped at 1 and scaled to 0–255, e.g. 0.5 gives 127, and a result of 0 draws nothing.
     */
    private static void renderXDisk(PoseStack ps, Tesselator tess,
                                    double tx, double ty, double tz,
                                    float yawDeg, float pitchDeg,
                                    float boyut, float alpha) {
        int a = (int)(255 * Math.min(alpha, 1f));
        if (a <= 0) return;
        renderSingleQuad(ps, tess, tx, ty, tz, yawDeg, pitchDeg, boyut, a);
        renderSingleQuad(ps, tess, tx, ty, tz, yawDeg + 90f, pitchDeg, boyut, a);
    }

    /**
     * Uses the same transform and vertex layout as renderHalkaDisk, without the Z tilt.
     */
    private static void renderSingleQuad(PoseStack ps, Tesselator tess,
                                         double tx, double ty, double tz,
                                         float yawDeg, float pitchDeg,
                                         float boyut, int a) {
        ps.m_85836_();
        ps.m_85837_(tx, ty, tz);
        ps.m_252781_(Axis.f_252436_.m_252977_(-yawDeg));
        ps.m_252781_(Axis.f_252529_.m_252977_(pitchDeg));
        Matrix4f mat = ps.m_85850_().m_252922_();
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        buf.m_252986_(mat, -boyut, -boyut, 0f).m_6122_(255,255,255,a).m_7421_(0f,0f).m_5752_();
        buf.m_252986_(mat,  boyut, -boyut, 0f).m_6122_(255,255,255,a).m_7421_(1f,0f).m_5752_();
        buf.m_252986_(mat,  boyut,  boyut, 0f).m_6122_(255,255,255,a).m_7421_(1f,1f).m_5752_();
        buf.m_252986_(mat, -boyut,  boyut, 0f).m_6122_(255,255,255,a).m_7421_(0f,1f).m_5752_();
        tess.m_85914_();
        ps.m_85849_();
    }
}
