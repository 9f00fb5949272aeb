/*
 * Draws a laser beam that starts beside and above the local player and runs along their look
 * direction, stopping at the first block hit within MENZIL. Two static fields hold the shared
 * state. setAktif switches the beam and refills the fade counter, tick drains that counter once
 * the beam is off, and renderSahnede reads both to choose the beam's alpha each frame.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

@OnlyIn(Dist.CLIENT)
public class BlazeLazerRenderer {

    private static boolean aktif = false;
    /**
     * Ticks of fade-out left after the beam is switched off; renderSahnede stops drawing when this
     * reaches 0 while inactive.
     */
    private static int sönTick = 0;
    private static final int SÖN_SURE = 4;

    private static final double MENZIL = 40.0;
    public static float LAZER_GENISLIK = 0.085f;

    /**
     * Turning on refills the counter to SÖN_SURE. Turning off leaves it alone, so the beam then
     * fades over that many tick calls.
     */
    public static void setAktif(boolean aktifMi) {
        aktif = aktifMi;
        if (aktifMi) sönTick = SÖN_SURE;
    }

    public static void tick() {
        if (!aktif && sönTick > 0) sönTick--;
    }
    public static void renderSahnede(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (!aktif && sönTick <= 0) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer oyuncu = mc.f_91074_;
        if (oyuncu == null || mc.f_91073_ == null) return;
        if (oyuncu.m_21205_().m_41720_() != ModItemleri.BLAZEBRINGER.get()) return;

        float pt = event.getPartialTick();
        // Alpha is full while the beam is active, then the counter divided by SÖN_SURE, for
        // example 3 → 0.75, 2 → 0.5, 1 → 0.25.
        float alpha = aktif ? 1.0f : (float) sönTick / SÖN_SURE;
        if (alpha <= 0.01f) return;

        PoseStack ps = event.getPoseStack();

        double px = Mth.m_14139_(pt, oyuncu.f_19790_, oyuncu.m_20185_());
        double py = Mth.m_14139_(pt, oyuncu.f_19791_, oyuncu.m_20186_()) + oyuncu.m_20192_() * 0.85;
        double pz = Mth.m_14139_(pt, oyuncu.f_19792_, oyuncu.m_20189_());

        Vec3 look = oyuncu.m_20154_();
        
        // Crossing the look vector with world up gives a sideways axis. When looking straight up
        // or down that product is near zero, so the X axis is crossed instead, and the result is
        // normalized before the 0.18 offset.
        Vec3 sagYon = look.m_82537_(new Vec3(0, 1, 0));
        if (sagYon.m_82556_() < 0.0001) sagYon = look.m_82537_(new Vec3(1, 0, 0));
        sagYon = sagYon.m_82541_();

        Vec3 start = new Vec3(
                px + sagYon.f_82479_ * 0.18,
                py + 0.32,
                pz + sagYon.f_82481_ * 0.18
        );
        Vec3 maxEnd = start.m_82549_(look.m_82490_(MENZIL));
        Vec3 end = clipBeamEnd(mc, oyuncu, start, maxEnd);
        LaserBeamRenderer.renderLaser(ps, start, end, LAZER_GENISLIK, 1.0f, 0.22f, 0.03f, alpha);
    }

    /**
     * Casts against block collision shapes only, ignoring fluids. It returns the hit point on a
     * block, or maxEnd when nothing is hit.
     */
    private static Vec3 clipBeamEnd(Minecraft mc, LocalPlayer oyuncu, Vec3 start, Vec3 maxEnd) {
        HitResult hit = mc.f_91073_.m_45547_(new ClipContext(
                start,
                maxEnd,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                oyuncu
        ));
        if (hit.m_6662_() == HitResult.Type.BLOCK) return hit.m_82450_();
        return maxEnd;
    }
}
