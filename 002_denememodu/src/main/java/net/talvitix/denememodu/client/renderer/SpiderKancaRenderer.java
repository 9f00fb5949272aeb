/*
 * Draws a thin white rope from the local player out to a point, as geometry in the level render
 * rather than as the entity's own model. The rope lives in static state that callers drive in
 * order. kancaBaslat starts a flying rope along the look direction, kancaCarpti pins its end at a
 * hit point, tick counts client ticks and ends the rope, and kancaBitir clears it. Each frame,
 * renderIplerSahnede reads that state and builds a camera-facing ribbon of 24 quads, with segPos
 * adding sag and a small wave.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.talvitix.denememodu.entity.SpiderKanca;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * SpiderKancaRenderer
 * Entity olarak render olmaz — uçtuğunda sahne çizgisi olarak renderlanır.
 * Bloğa çarptıysa ip çarpma noktasına kadar çizilir.
 */
@OnlyIn(Dist.CLIENT)
public class SpiderKancaRenderer extends EntityRenderer<SpiderKanca> {

    // İplik shader'ı
    public static ShaderInstance webShader = null;

    // Atılan ip durumu
    private static boolean ipAktif = false;
    private static boolean ipSabitledi = false; // bloğa çarptı mı
    /**
     * Client ticks since launch or since the hit. Both tick and the render fades read it, so
     * resetting it also restarts the three-tick fade-in.
     */
    private static int ipTick = 0;
    /**
     * A flying rope ends in tick once ipTick exceeds this value, which is on the 61st tick.
     */
    private static int ipMaxTick = 60; // hedefe varmazsa max 60 tick uçar
    /**
     * Look direction captured at launch. The free end is placed at these components times
     * ipTick*2.5.
     */
    private static double ipDirX, ipDirY, ipDirZ;
    /**
     * World coordinates of the hit, used as the pinned end. The render subtracts the camera
     * position from them.
     */
    private static double sabitX, sabitY, sabitZ; // çarpma noktası
    /**
     * Filled by kancaCarpti from the player's position at the moment of the hit.
     */
    private static double baslangicX, baslangicY, baslangicZ;

    public SpiderKancaRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Sets the inherited f_114477_ field to zero for this renderer.
        this.f_114477_ = 0f;
    }

    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // The loaded shader reaches webShader only through this callback, so webShader stays null
        // until the RegisterShadersEvent has fired.
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath("denememodu", "spider_web"),
                        DefaultVertexFormat.f_85818_),
                shader -> webShader = shader
        );
    }

    /** Spider Kanca atıldığında çağrılır */
    public static void kancaBaslat() {
        Minecraft mc = Minecraft.m_91087_();
        // Without a local player the call returns and leaves any existing rope state as it was.
        if (mc.f_91074_ == null) return;

        LocalPlayer p = mc.f_91074_;
        // Only the direction is stored here. The start point is recomputed from the player every
        // frame, so the rope stays attached while the player moves.
        Vec3 look = p.m_20154_();
        ipDirX = look.f_82479_;
        ipDirY = look.f_82480_;
        ipDirZ = look.f_82481_;
        // Resetting the counter and clearing the pinned flag means a relaunch always starts a
        // fresh flying rope, even if one is still showing.
        ipTick = 0;
        ipAktif = true;
        ipSabitledi = false;
    }

    /** Bloğa çarpınca çağrılır (sabit ip) */
    public static void kancaCarpti(double x, double y, double z) {
        // A hit that arrives after a timeout or after kancaBitir is ignored and cannot revive the
        // rope.
        if (!ipAktif) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        sabitX = x; sabitY = y; sabitZ = z;
        baslangicX = mc.f_91074_.m_20185_();
        baslangicY = mc.f_91074_.m_20186_() + mc.f_91074_.m_20192_() * 0.9;
        baslangicZ = mc.f_91074_.m_20189_();
        // The counter restarts, so a pinned rope gets its own lifetime and its alpha ramps up
        // again from zero.
        ipTick = 0;
        ipSabitledi = true;
    }

    /** İpi söndürür */
    public static void kancaBitir() {
        ipAktif     = false;
        ipSabitledi = false;
        ipTick      = 0;
    }

    /** Her client tick'inde çağrılır */
    public static void tick() {
        if (!ipAktif) return;
        ipTick++;
        // A pinned rope ends when ipTick reaches 16. For example, sixteen tick calls after
        // kancaCarpti end it.
        if (ipSabitledi && ipTick > 15) {
            kancaBitir();
        } else if (!ipSabitledi && ipTick > ipMaxTick) {
            kancaBitir();
        }
    }

    /**
     * Left empty so the entity itself draws nothing. The rope is drawn only by renderIplerSahnede.
     */
    @Override
    public void m_7392_(SpiderKanca entity, float yaw, float partialTick,
                        PoseStack ps, MultiBufferSource buf, int light) {
        // Entity olarak render etme — görünmez
    }

    @Override
    public ResourceLocation m_5478_(SpiderKanca entity) { return null; }

    // ─── İPLİK RENDER (yalnızca AFTER_TRANSLUCENT_BLOCKS aşamasında çizer) ───
    public static void renderIplerSahnede(RenderLevelStageEvent event) {

        // The event fires for several stages, so the rope is drawn once per frame, only at this
        // one.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS)
            return;
        if (!ipAktif) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer oyuncu = mc.f_91074_;
        if (oyuncu == null || mc.f_91073_ == null) return;

        float partialTick = event.getPartialTick();
        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        PoseStack poseStack = event.getPoseStack();

        // The start point is the player's position, blended by partialTick, with the Y raised by
        // 0.9 times the m_20192_ value. The camera position is subtracted, so vertices are
        // relative to the camera.
        double sx = Mth.m_14139_(partialTick, oyuncu.f_19790_, oyuncu.m_20185_()) - cam.f_82479_;
        double sy = Mth.m_14139_(partialTick, oyuncu.f_19791_, oyuncu.m_20186_()) + oyuncu.m_20192_() * 0.9 - cam.f_82480_;
        double sz = Mth.m_14139_(partialTick, oyuncu.f_19792_, oyuncu.m_20189_()) - cam.f_82481_;

        double ex, ey, ez;
        float fadeFrac;
        if (ipSabitledi) {
            ex = sabitX - cam.f_82479_;
            ey = sabitY - cam.f_82480_;
            ez = sabitZ - cam.f_82481_;
            // The pinned fade runs from tick 5 to tick 15, one step per tick. At ipTick 3 the
            // value is 15/10, clamped to 1; at 10 it is 0.5; at 15 it is 0.
            fadeFrac = Math.max(0f, Math.min(1f, (15 - Math.max(0, ipTick - 5)) / 10.0f));
        } else {
            float tick = ipTick + partialTick;
            // The free end advances 2.5 units per tick, smoothed by partialTick. For example,
            // ipTick 4 with partialTick 0.5 gives 11.25 times the direction.
            double mesafe = tick * 2.5;
            ex = sx + ipDirX * mesafe;
            ey = sy + ipDirY * mesafe;
            ez = sz + ipDirZ * mesafe;
            fadeFrac = 1f;
        }

        // Fades in over the first three ticks. At ipTick 1 with partialTick 0.5, ageFrac is 0.5
        // and a flying rope gets alpha 127.
        float ageFrac = Math.min((ipTick + partialTick) / 3.0f, 1.0f);
        int alpha = (int)(255 * ageFrac * fadeFrac);
        // Catches the very first frame (ipTick 0, partialTick 0) and the end of a pinned fade.
        if (alpha <= 0) return;

        float halfW = 0.025f;
        Vector3f camLook = mc.f_91063_.m_109153_().m_253058_();
        double camDX = camLook.x, camDY = camLook.y, camDZ = camLook.z;

        double ldx = ex - sx, ldy = ey - sy, ldz = ez - sz;
        double llen = Math.sqrt(ldx*ldx + ldy*ldy + ldz*ldz);
        // At near-zero length the rope is skipped, because its width direction would be undefined.
        if (llen < 0.001) return;

        // İpin kameraya dik genişlik yönü (ip yönü × bakış yönü)
        double cx = ldy * camDZ - ldz * camDY;
        double cy = ldz * camDX - ldx * camDZ;
        double cz = ldx * camDY - ldy * camDX;
        double clen = Math.sqrt(cx*cx + cy*cy + cz*cz);
        // The cross product vanishes when the rope lies along the view direction, so the X axis is
        // used as the fallback width direction.
        if (clen < 0.001) { cx = 1; cy = 0; cz = 0; clen = 1; }

        // Half-width 0.025 gives a ribbon 0.05 units wide.
        float px = (float)(cx / clen * halfW);
        float py = (float)(cy / clen * halfW);
        float pz = (float)(cz / clen * halfW);

        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(false);
        // POSITION_COLOR shader — texture gerektirmez
        RenderSystem.setShader(GameRenderer::m_172811_);

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        // The push is paired with the pop after the draw, so the event's pose stack is left
        // unchanged.
        poseStack.m_85836_();
        Matrix4f mat = poseStack.m_85850_().m_252922_();

        // Each of the 24 segments becomes one quad, spanning from t = i/24 to (i+1)/24.
        int SEGS = 24;
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        for (int i = 0; i < SEGS; i++) {
            float t0 = (float)i / SEGS;
            float t1 = (float)(i + 1) / SEGS;
            // ipTick is passed as an int, so the wave in segPos steps once per tick rather than
            // per frame.
            double[] p0 = segPos(sx, sy, sz, ex, ey, ez, t0, ipTick);
            double[] p1 = segPos(sx, sy, sz, ex, ey, ez, t1, ipTick);
            // Parlak beyaz iplik — ortası daha parlak
            float parlak0 = 0.80f + Mth.m_14031_(3.1415927f * t0) * 0.20f;
            float parlak1 = 0.80f + Mth.m_14031_(3.1415927f * t1) * 0.20f;
            // Grey level is 255 times the factor, truncated to an int.
            int c0 = (int)(255 * parlak0);
            int c1 = (int)(255 * parlak1);
            // The vertex order (-p and +p at t0, then +p and -p at t1) walks the quad's corners
            // around its edge.
            buf.m_252986_(mat, (float)p0[0]-px, (float)p0[1]-py, (float)p0[2]-pz).m_6122_(c0,c0,c0,alpha).m_5752_();
            buf.m_252986_(mat, (float)p0[0]+px, (float)p0[1]+py, (float)p0[2]+pz).m_6122_(c0,c0,c0,alpha).m_5752_();
            buf.m_252986_(mat, (float)p1[0]+px, (float)p1[1]+py, (float)p1[2]+pz).m_6122_(c1,c1,c1,alpha).m_5752_();
            buf.m_252986_(mat, (float)p1[0]-px, (float)p1[1]-py, (float)p1[2]-pz).m_6122_(c1,c1,c1,alpha).m_5752_();
        }
        tess.m_85914_();

        poseStack.m_85849_();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }

    /** İp üzerindeki pozisyon — eğrilik + sarkma */
    private static double[] segPos(double sx, double sy, double sz,
                                   double ex, double ey, double ez,
                                   float t, int tick) {
        // The point is first interpolated in a straight line, then sag and wave are added.
        double px = sx + (ex - sx) * t;
        double py = sy + (ey - sy) * t;
        double pz = sz + (ez - sz) * t;

        double mesafe = Math.sqrt((ex-sx)*(ex-sx) + (ey-sy)*(ey-sy) + (ez-sz)*(ez-sz));
        // The sag scales with rope length: mesafe/8, capped at 1.5, times 0.10. A 4-unit rope
        // gives 0.05 times the m_14031_ term; any rope of 12 units or more gives 0.15 times it.
        double sag    = Mth.m_14031_(3.1415927f * t) * 0.10 * Math.min(mesafe / 8.0, 1.5);
        py -= sag;

        // The wave has amplitude 0.007 and runs 2.5 periods along the rope. It shifts 0.3 radians
        // per tick and is applied fully to X and by half to Z.
        double kiv = Math.sin(t * Math.PI * 5.0 + tick * 0.3) * 0.007;
        px += kiv;
        pz += kiv * 0.5;

        return new double[]{px, py, pz};
    }
}
