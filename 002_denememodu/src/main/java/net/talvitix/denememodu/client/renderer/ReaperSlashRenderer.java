/*
 * Animates the energy slash on the client. slashBaslat freezes a start point, a look direction and
 * a charge-scaled length, height and damage, then plays two sounds. renderTick is called each
 * render frame from the charge renderer's frame handler; it advances a frame counter toward 120
 * and draws the blade. The blade opens, travels along the frozen direction and closes, drawn as
 * two laser layers plus a fading trail taken from a deque of recent centres. Halfway through, a
 * damage packet is sent to the server once, and a decaying shake offsets the pose stack during the
 * draw.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.ReaperHasarPaketi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * ═══════════════════════════════════════════════════════════════════════════════
 *  ENERGY SLASH — client-side render durumu
 *
 *  Görünüm:
 *   • Oyuncunun baktığı yönde ilerleyen dikey lazer bıçağı
 *   • Arkada uzanan kırmızı lazer iz (trail)
 *   • 120 karelik tam animasyon: açılış → uzanma → kapanma
 *   • Başlangıçta ekran titremesi
 * ═══════════════════════════════════════════════════════════════════════════════
 */
@OnlyIn(Dist.CLIENT)
public class ReaperSlashRenderer {

    // -------------------------------------------------------------------------
    // Yapılandırma
    // -------------------------------------------------------------------------

    /** Slash'ın baktığı yönde toplam uzanma mesafesi (blok) */
    public static float slashMesafe   = 70f;
    /** Dikey yükseklik (bıçağın boy ekseni) */
    public static float slashYukseklik = 3.2f;
    /** Hasar */
    public static float slashHasar     = 9f;

    // -------------------------------------------------------------------------
    // Durum
    // -------------------------------------------------------------------------

    private static ShaderInstance slashShader = null;
    /**
     * Set by slashBaslat and cleared when the animation ends; calling slashBaslat again restarts
     * it mid-flight.
     */
    private static boolean        aktif       = false;
    private static float          slashTick   = 0f;

    // Başlangıç parametreleri (tetikleme anında dondurulur)
    private static float startX, startY, startZ;
    /**
     * Frozen at trigger time, so the blade and the damage packet follow where the player looked
     * then, not their later movement.
     */
    private static float dirX,   dirY,   dirZ;

    /**
     * Guards the single damage packet sent per slash.
     */
    private static boolean hasarGonderildi = false;

    // Ekran titremesi
    private static float  titremeSiddet = 0f;

    // Toplam animasyon süresi (render karesi başına bir adım)
    private static final float TOPLAM_SURE = 120f;

    // Lazer iz için geçmiş pozisyonlar (trail efekti)
    private static final int   TRAIL_UZUNLUK = 14;
    /**
     * The newest blade centre goes at the tail; each entry is {x, y, z, opening, progress}.
     */
    private static final Deque<float[]> trail = new ArrayDeque<>();

    // -------------------------------------------------------------------------
    // API
    // -------------------------------------------------------------------------

    /**
     * Slash'ı başlatır.
     *
     * @param player    oyuncu (koordinat + bakış yönü buradan okunur)
     * @param sarjSuresi şarj süresi — güç orantısı için (0–80 tick)
     */
    public static void slashBaslat(LocalPlayer player, int sarjSuresi) {
        // Charge is capped at 80 ticks. For example, 40 ticks gives ratio 0.5, so reach 60, height
        // 8 and damage 15, while 80 or more gives 90, 12 and 25. These overwrite the public
        // defaults.
        float sarjOrani = Math.min(sarjSuresi / 80f, 1f);
        slashMesafe    = 30f + sarjOrani * 60f;
        slashYukseklik = 4f  + sarjOrani * 8f;
        slashHasar     = 5f  + sarjOrani * 20f;
        aktif          = true;
        slashTick      = 0f;
        hasarGonderildi = false;
        // Shake restarts at 0.025 and the previous slash's trail is dropped.
        titremeSiddet  = 0.025f;
        trail.clear();

        // The start is the player's position, and the direction is the same unit look vector the
        // charge effect computes.
        startX = (float) player.m_20185_();
        startY = (float) player.m_20188_();
        startZ = (float) player.m_20189_();

        float yaw   = player.m_146908_();
        float pitch = player.m_146909_();
        float cosP  = Mth.m_14089_(-pitch * 0.017453292f);
        dirX = -Mth.m_14031_(yaw * 0.017453292f) * cosP;
        dirY = -Mth.m_14031_(pitch * 0.017453292f);
        dirZ =  Mth.m_14089_(yaw * 0.017453292f) * cosP;

        // Tetiklenme sesi
        Minecraft mc = Minecraft.m_91087_();
        // Sounds play only when a client level exists, both at the player's position, with volumes
        // 1.5 and 0.8 and pitch arguments 0.6 and 0.3.
        if (mc.f_91073_ != null) {
            mc.f_91073_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12090_,
                    SoundSource.PLAYERS, 1.5f, 0.6f, false);
            mc.f_91073_.m_7785_(player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_215771_,
                    SoundSource.PLAYERS, 0.8f, 0.3f, false);
        }
    }

    /** Şu an slash efekti ekranda mı? */
    public static boolean isAktif() { return aktif; }

    /** Shader'ı kaydet. ReaperRenderer.onRegisterShaders'tan çağrılır. */
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // Stores the instance into slashShader once the event accepts it.
        event.registerShader(
                new ShaderInstance(event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath("denememodu", "reaper_slash"),
                        DefaultVertexFormat.f_85818_),
                s -> slashShader = s);
    }

    /**
     * Her render frame'inde çağrılır (RenderLevelStageEvent içinden).
     * ReaperRenderer.ForgeEvents.onRenderLevel'den çağrılmalı.
     */
    public static void renderTick(RenderLevelStageEvent event) {
        // Only one stage per frame advances the animation, so it counts render frames, not game
        // ticks; 120 frames last two seconds at 60 fps.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        if (!aktif) return;

        Minecraft mc = Minecraft.m_91087_();
        // The frame is skipped without advancing while no player or level exists.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        float pt = event.getPartialTick();
        // The counter advances before the end check, so frames 1 to 119 draw and the 120th clears
        // all state and draws nothing.
        slashTick += 1f;

        if (slashTick >= TOPLAM_SURE) {
            aktif          = false;
            slashTick      = 0f;
            titremeSiddet  = 0f;
            trail.clear();
            return;
        }

        // Ekran titremesi azal
        if (titremeSiddet > 0) titremeSiddet *= 0.88f;

        // Shake decays by 0.88 each frame. Progress starts at 1/120 and is just under 1 on the
        // last drawn frame.
        float slashProgress = slashTick / TOPLAM_SURE; // 0→1

        // Hasar ortada bir kez gönder
        if (!hasarGonderildi && slashProgress >= 0.50f) {
            // Sent once, on frame 60 when progress first reaches 0.5. The packet carries the
            // frozen start and direction, not the blade's current centre.
            ModAgi.AG.sendToServer(
                    new ReaperHasarPaketi(
                            startX, startY, startZ,
                            dirX, dirY, dirZ,
                            slashHasar));
            hasarGonderildi = true;
        }

        // ---- Enerji bıçağının konum+açınım hesabı ----
        //
        //  Faz 1 (0→0.12): bıçak açılıyor
        //  Faz 2 (0.12→0.75): tam açıklıkta ilerliyor
        //  Faz 3 (0.75→1.0): kapanıyor
        //
        float fazAcilimi;
        // The opening ramps 0→1 over the first 12%, holds, then falls back to 0 over the last 25%,
        // e.g. progress 0.06 gives 0.5 and 0.9 gives 0.4.
        if      (slashProgress < 0.12f) fazAcilimi = slashProgress / 0.12f;
        else if (slashProgress < 0.75f) fazAcilimi = 1f;
        else                            fazAcilimi = 1f - ((slashProgress - 0.75f) / 0.25f);

        // Bıçağın merkezi — uzanma mesafesine göre yol al
        float ilerlemeMesafe = slashProgress * slashMesafe;
        // The centre moves linearly along the frozen direction, e.g. with a 60-block reach it is
        // 30 blocks out at progress 0.5.
        float cx = startX + dirX * ilerlemeMesafe;
        float cy = startY + dirY * ilerlemeMesafe;
        float cz = startZ + dirZ * ilerlemeMesafe;

        // Trail güncelle
        trail.addLast(new float[]{ cx, cy, cz, fazAcilimi, slashProgress });
        while (trail.size() > TRAIL_UZUNLUK) trail.removeFirst();

        // ---- Camera-relative render ----
        Vec3 camPos = mc.f_91063_.m_109153_().m_90583_();
        PoseStack ps = event.getPoseStack();

        // Ekran titremesi (yalnızca render matrise uygula)
        ps.m_85836_();
        // The shake only moves the pose pushed just above, which is popped at the end. It stops
        // once strength falls under 0.001, about 26 frames after starting at 0.025.
        if (titremeSiddet > 0.001f) {
            ps.m_252880_(
                    (float)(Math.sin(slashTick * 17.3) * titremeSiddet),
                    (float)(Math.cos(slashTick * 13.7) * titremeSiddet),
                    0f);
        }

        // Uses the same wrapped day-time seconds as the charge effect and is passed to the laser
        // renderer.
        float gameTime = (mc.f_91073_.m_46467_() % 24000L) / 20f + pt / 20f;

        // ---- Ana bıçak: LaserBeamRenderer lazer shader ----
        Vec3 slashMerkez = new Vec3(cx, cy, cz);
        // The blade is vertical around the centre with a half-height scaled by the opening, so it
        // has zero length when the opening is 0.
        float halfH = slashYukseklik * 0.5f * fazAcilimi;
        Vec3 slashBot = slashMerkez.m_82492_(0, halfH, 0);
        Vec3 slashTop = slashMerkez.m_82520_(0, halfH, 0);

        // Two beams share the segment: a red outer one 0.55 wide at full opening and a pale core
        // at 30% of that width.
        float slashWidth = 0.55f * fazAcilimi;
        // Kırmızı dış katman, açık renkli iç çekirdek
        LaserBeamRenderer.renderLaser(ps, slashBot, slashTop, camPos,
                slashWidth,
                1f, 0.0f, 0.02f,   // kırmızı
                fazAcilimi * 0.95f, gameTime);
        LaserBeamRenderer.renderLaser(ps, slashBot, slashTop, camPos,
                slashWidth * 0.3f,
                1f, 0.85f, 0.8f,   // açık çekirdek
                fazAcilimi * 0.85f, gameTime);

        // ---- Trail — arkadaki lazer iz ----
        float[][] trailArr = trail.toArray(new float[0][]);
        // The loop stops before the last entry, which was just added for the current blade. With
        // fewer than two entries nothing is drawn and the ratio never divides by zero.
        for (int i = 0; i < trailArr.length - 1; i++) {
            float[] tp = trailArr[i];
            // Older entries get a smaller ratio and a quadratic alpha. With 14 entries, i = 2
            // gives ratio ≈ 0.154 and alpha ≈ 0.015, under the 0.02 cutoff, so the three oldest
            // are skipped.
            float trailRatio = (float) i / (trailArr.length - 1); // 0=eski, 1=yeni
            float trailAlpha = trailRatio * trailRatio * 0.65f;
            float trailOpen  = tp[3] * trailRatio;

            if (trailAlpha < 0.02f) continue;

            Vec3 tMerkez = new Vec3(tp[0], tp[1], tp[2]);
            // Trail height uses each entry's stored opening, while width uses the current opening,
            // so the whole trail narrows as the blade closes.
            float tHalfH = slashYukseklik * 0.5f * trailOpen;
            Vec3 tBot = tMerkez.m_82492_(0, tHalfH, 0);
            Vec3 tTop = tMerkez.m_82520_(0, tHalfH, 0);

            LaserBeamRenderer.renderLaser(ps, tBot, tTop, camPos,
                    slashWidth * trailRatio * 0.8f,
                    0.9f, 0.0f, 0.0f,   // kırmızı trail
                    trailAlpha, gameTime);
        }

        // Pops the shake pose, then resets culling and the blend function to defaults after the
        // laser draws.
        ps.m_85849_();
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
    }

}
