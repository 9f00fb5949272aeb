/*
 * Client-side input and effect driver for a set of mod staffs. Each client tick, onClientTick
 * compares the item from oyuncu.m_21205_().m_41720_() against the ModItemleri entries, polls the
 * right mouse button through GLFW and the ISINLANMA_TUSU binding, and turns presses, holds and
 * releases into packets sent with ModAgi.AG.sendToServer. Private static fields carry each staff's
 * previous button state, hold counters and toggles from one tick to the next; they are reset when
 * a different item is in hand, so a release is never seen for the wrong staff. onRenderLevel
 * forwards world-render events to the renderers that draw the Reaper slash, Spider hook lines and
 * Blaze laser.
 */
package net.talvitix.denememodu.tuslar;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.talvitix.denememodu.client.renderer.BlazeLazerRenderer;
import net.talvitix.denememodu.client.renderer.ReaperRenderer;
import net.talvitix.denememodu.client.renderer.ReaperSlashRenderer;
import net.talvitix.denememodu.client.renderer.SpiderKancaRenderer;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.BlokFirlatmaPaketi;
import net.talvitix.denememodu.network.BuzDalgasiPaketi;
import net.talvitix.denememodu.network.EclipseNovaPaketi;
import net.talvitix.denememodu.network.GlitchPaketi;
import net.talvitix.denememodu.network.IsinlanPaketi;
import net.talvitix.denememodu.network.MeteorPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.MonsterNpcSpawnPaketi;
import net.talvitix.denememodu.network.OkyanusAlaniPaketi;
import net.talvitix.denememodu.network.RealityPaketi;
import net.talvitix.denememodu.network.ReaperAlanPaketi;
import net.talvitix.denememodu.network.ShadowKlonPaketi;
import net.talvitix.denememodu.network.SpiderAgiAtPaketi;
import net.talvitix.denememodu.network.TntNovaPaketi;
import net.talvitix.denememodu.network.ToprakKalkanPaketi;
import net.talvitix.denememodu.network.ToprakYoluPaketi;
import net.talvitix.denememodu.network.WardenKorluguPaketi;
import net.talvitix.denememodu.network.ZamanAlaniPaketi;
import net.talvitix.denememodu.network.ZamanDondurBitisPaketi;
import net.talvitix.denememodu.network.ZamanDondurPaketi;
import net.talvitix.denememodu.network.ZamanGeriIsinlaPaketi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

/**
 * Registered on the Forge event bus for the client distribution only, so both handlers run just on
 * the client and every ability request has to reach the server as a packet.
 */
@Mod.EventBusSubscriber(modid = "denememodu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TusOlaylari {

    private static int buzSagTikSure = 0;
    private static int buzMesafe = 10;
    private static boolean buzYoluOncekiSagTik = false;
    private static boolean buzYoluAcik = false;
    private static boolean reaperOncekiSagTik = false;
    /**
     * Wall-clock milliseconds of the last ocean domain request per player UUID; entries are only
     * added or overwritten, and live only in this client's memory.
     */
    private static final java.util.Map<java.util.UUID, Long> domainCooldown = new java.util.HashMap<>();
    /**
     * Same per-UUID timestamp map as domainCooldown, kept separately so the Time Staff domain has
     * its own 60 second window.
     */
    private static final java.util.Map<java.util.UUID, Long> zamanDomainCooldown = new java.util.HashMap<>();
    /**
     * Right-button state from the previous tick for the Time Staff, used to detect the release
     * edge.
     */
    private static boolean sagTikOncekiFrame = false;
    /**
     * Ticks the right button has been held with the Time Staff; it drives both the freeze size and
     * the short-tap check.
     */
    private static int dondurmaTick = 0;
    /**
     * Ticks the right button has been held with the Terra Staff; 10 is the threshold between a
     * block throw and the shield.
     */
    private static int terraSagTikSure = 0;
    private static boolean terraSagTikAnimasyon = false;
    private static boolean controlStaffSagTikOnceki = false;
    /**
     * True while a shield-on packet has been sent without a matching shield-off, so the off packet
     * goes out exactly once.
     */
    private static boolean terraKalkanAcik = false;
    private static boolean terraOncekiSagTik = false;
    /**
     * Terra path toggle, flipped by the G binding and cleared whenever another item is checked.
     */
    private static boolean terraYoluAcik = false;
    /**
     * Latch that lets a held G binding fire the ocean domain only once until it is released.
     */
    private static boolean okyanusAlaniBasildi = false;


    /**
     * Runs for every render stage event with no stage filter here; each renderer receives the raw
     * event and decides for itself what to draw.
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        ReaperSlashRenderer.renderTick(event);
        SpiderKancaRenderer.renderIplerSahnede(event);
        BlazeLazerRenderer.renderSahnede(event);
    }

    /**
     * Runs every client tick, in a fixed order of staff checks, and all the edge detection in this
     * class depends on it being called once per tick.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each tick's state machines advance once rather than
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        // The two renderers are ticked before the player null check, so their timers keep
        // advancing even when no player exists.
        SpiderKancaRenderer.tick();
        BlazeLazerRenderer.tick();

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer oyuncu = mc.f_91074_;
        // Everything below reads the player, so with no player the tick stops here and no state
        // field is touched.
        if (oyuncu == null) return;

        // Clears the ice staff hold counters whenever a different item is checked.
        if (oyuncu.m_21205_().m_41720_() != ModItemleri.BUZ_ASASİ.get()) {
            buzSagTikSure = 0;
            buzYoluOncekiSagTik = false;
        }

        // Reaper Staff
        // Sağ tık basılı → şarj aktif
        // Sağ tık bırakıldı ve şarj 6 tick+ → slash başlar
        // Sağ tık bırakıldı ve 6 tick'ten az → sadece şarj kapanır
        if (oyuncu.m_21205_().m_41720_() == ModItemleri.REAPER_STAFF.get()) {
            long windowHandle = mc.m_91268_().m_85439_();
            // Because && binds tighter than ||, this reads as (f_91080_ is null and the button is
            // down) or m_6117_(); the m_6117_() case counts as pressed even when f_91080_ is set.
            boolean sagTikSimdi = mc.f_91080_ == null && GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS
                    || oyuncu.m_6117_(); // item kullanılıyorsa

            if (sagTikSimdi) {
                ReaperRenderer.setSarjAktif(true);
            } else if (reaperOncekiSagTik) {
                // The charge count is captured before setSarjAktif(false), so the value passed to
                // slashBaslat is the one accumulated while the button was held; for example 9
                // ticks of charge starts a slash with 9, while 4 only switches the charge off.
                int sonSarj = ReaperRenderer.getSarjTick();
                ReaperRenderer.setSarjAktif(false);
                // Yeterince şarj olduysa (6 tick+) slash başlat, yoksa sadece şarj kapanır
                if (sonSarj >= 6) {
                    ReaperSlashRenderer.slashBaslat(oyuncu, sonSarj);
                }
            } else {
                // No press now and none last tick, so the charge is kept off every tick rather
                // than only on release.
                ReaperRenderer.setSarjAktif(false);
            }

            reaperOncekiSagTik = sagTikSimdi;
        }
        // Called every tick whatever the item, so the Reaper charge state keeps updating after the
        // staff is put away.
        ReaperRenderer.tick();

        // Eclipse Staff — uçuş sadece onaylı modda kalsın
        if (oyuncu.m_21205_().m_41720_() != ModItemleri.ECLIPSE_STAFF.get() && oyuncu.m_150110_().f_35936_
                && !oyuncu.m_7500_() && !oyuncu.m_5833_()) {
            oyuncu.m_150110_().f_35935_ = false;
            oyuncu.m_150110_().f_35936_ = false;
            oyuncu.m_20242_(false);
            oyuncu.m_6885_();
        }

        // Partikül efekti — eldeki asaya göre
        if (mc.f_91073_.m_46467_() % 15 == 0) {
            // The spawn point is jittered by up to half a block on x and z and placed from 0 to 2
            // blocks above the player's y, with zero velocity.
            double x = oyuncu.m_20185_() + (Math.random() - 0.5);
            double y = oyuncu.m_20186_() + Math.random() * 2.0;
            double z = oyuncu.m_20189_() + (Math.random() - 0.5);

            if (oyuncu.m_21205_().m_41720_() == ModItemleri.İSİNLANAN_KİLİC.get()) {
                // Dust particles take an RGB colour in the 0 to 1 range plus a size; here purple
                // at size 1.5.
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.5f, 0.0f, 1.0f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BUZ_ASASİ.get()) {
                oyuncu.m_9236_().m_7106_(
                        net.minecraft.core.particles.ParticleTypes.f_175821_,
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BLAZEBRINGER.get()) {
                oyuncu.m_9236_().m_7106_(
                        net.minecraft.core.particles.ParticleTypes.f_123744_,
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.VOID_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.3f, 0.0f, 0.5f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.REALITY_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.8f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.WARDEN_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.0f, 0.3f, 0.8f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.ECLIPSE_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.4f, 0.0f, 0.6f), 2.0f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.SPIDER_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.0f, 0.8f, 0.2f), 1.2f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.GLITCH_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(0.0f, 1.0f, 0.3f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TNT_STAFF.get()) {
                oyuncu.m_9236_().m_7106_(
                        new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 1.5f),
                        x, y, z, 0.0, 0.0, 0.0);
            }
        }

        // Time Staff — basılı tut: zaman dondur, kısa bas-bırak: geri ışınla
        if (oyuncu.m_21205_().m_41720_() == ModItemleri.TIME_STAFF.get()) {
            long windowHandle = mc.m_91268_().m_85439_();
            boolean sagTikSimdi = mc.f_91080_ == null && GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

            // Time Staff hold: the freeze packet is resent every tick with a size that grows with
            // the hold.
            if (sagTikSimdi) {
                dondurmaTick++;
                // Yavaş büyü — başta küçük, yavaş yavaş büyür
                int boyut = Math.min(3 + (dondurmaTick / 20), 20);
                ModAgi.AG.sendToServer(new ZamanDondurPaketi(boyut));
            } else if (sagTikOncekiFrame) {
                // A tap released before 8 ticks also requests the teleport back, but only when
                // m_41519_ reports false for the staff; m_41524_ then sets it with 100, so
                // repeated taps are blocked until it clears.
                if (dondurmaTick < 8 && !oyuncu.m_36335_().m_41519_(ModItemleri.TIME_STAFF.get())) {
                    ModAgi.AG.sendToServer(new ZamanGeriIsinlaPaketi());
                    oyuncu.m_36335_().m_41524_(ModItemleri.TIME_STAFF.get(), 100);
                }
                // Sent on every release, tap or hold, so the server always receives an end after
                // the freeze packets.
                ModAgi.AG.sendToServer(new ZamanDondurBitisPaketi());
                dondurmaTick = 0;
            }
            sagTikOncekiFrame = sagTikSimdi;
        } else {
            // If the item changes while the button is held, the freeze is ended here; otherwise no
            // release would ever be seen for this staff.
            if (sagTikOncekiFrame) ModAgi.AG.sendToServer(new ZamanDondurBitisPaketi());
            sagTikOncekiFrame = false;
            dondurmaTick = 0;
        }

        // Terra Staff — 0.5sn basılı tutma → kalkan, sonra bırakınca kalkan iptal
        if (oyuncu.m_21205_().m_41720_() == ModItemleri.TERRA_STAFF.get()) {
            long windowHandle = mc.m_91268_().m_85439_();
            boolean sagTikSimdi = mc.f_91080_ == null && GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

            if (sagTikSimdi) {
                terraSagTikSure++;
                // Uses == rather than >=, so the shield-on packet is sent once, on the 10th held
                // tick, and not on every later tick.
                if (terraSagTikSure == 10) { // 0.5sn basılı
                    terraKalkanAcik = true;
                    ModAgi.AG.sendToServer(new ToprakKalkanPaketi(true));
                }
            } else if (terraOncekiSagTik) {
                // Bırakıldı
                if (terraSagTikSure < 10) {
                    // 0.5sn'den önce bırakıldı → blok fırlat
                    if (!oyuncu.m_36335_().m_41519_(ModItemleri.TERRA_STAFF.get())) {
                        ModAgi.AG.sendToServer(new BlokFirlatmaPaketi());
                        oyuncu.m_36335_().m_41524_(ModItemleri.TERRA_STAFF.get(), 20);
                    }
                } else if (terraKalkanAcik) {
                    // Kalkan varken bırakıldı → iptal
                    terraKalkanAcik = false;
                    ModAgi.AG.sendToServer(new ToprakKalkanPaketi(false));
                }
                // Reset on every release so the next press starts counting from zero.
                terraSagTikSure = 0;
            }
            terraOncekiSagTik = sagTikSimdi;
        } else {
            // Switching away from the Terra Staff while the shield is up sends the off packet;
            // otherwise the server-side shield would be left on.
            if (terraKalkanAcik) {
                terraKalkanAcik = false;
                ModAgi.AG.sendToServer(new ToprakKalkanPaketi(false));
            }
            terraOncekiSagTik = false;
            terraSagTikSure = 0;
        }

        // Terra yolu açıkken her tick gönderilir
        if (terraYoluAcik && oyuncu.m_21205_().m_41720_() == ModItemleri.TERRA_STAFF.get()) {
            ModAgi.AG.sendToServer(new ToprakYoluPaketi());
        } else if (oyuncu.m_21205_().m_41720_() != ModItemleri.TERRA_STAFF.get()) {
            terraYoluAcik = false;
        }

        // Control Staff — sağ tık durumu takip edilir
        if (oyuncu.m_21205_().m_41720_() == ModItemleri.CONTROL_STAFF.get()) {
            long windowHandle = mc.m_91268_().m_85439_();
            // Unlike the other staffs, this poll does not require f_91080_ to be null.
            boolean sagTikSimdi = GLFW.glfwGetMouseButton(windowHandle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

            if (sagTikSimdi && !controlStaffSagTikOnceki) {
            }
            // Previous-tick button state for the Control Staff, reset to false when another item
            // is checked.
            controlStaffSagTikOnceki = sagTikSimdi;
        } else {
            controlStaffSagTikOnceki = false;
        }

        // Okyanus alanı G tuşu kontrolü
        if (!TusAtamalari.ISINLANMA_TUSU.m_90857_()) {
            okyanusAlaniBasildi = false; // Bıraktı — kilidi sıfırla
        }
        // G tuşu
        if (TusAtamalari.ISINLANMA_TUSU.m_90859_()) {

            if (oyuncu.m_21205_().m_41720_() == ModItemleri.İSİNLANAN_KİLİC.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.İSİNLANAN_KİLİC.get())) {
                    ModAgi.AG.sendToServer(new IsinlanPaketi());
                }

            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BUZ_ASASİ.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.BUZ_ASASİ.get())) {
                    ModAgi.AG.sendToServer(new BuzDalgasiPaketi());
                }


            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TNT_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.TNT_STAFF.get())) {
                    ModAgi.AG.sendToServer(new TntNovaPaketi());
                }

            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.GLITCH_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.GLITCH_STAFF.get())) {
                    ModAgi.AG.sendToServer(new GlitchPaketi());
                }

            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BLAZEBRINGER.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.BLAZEBRINGER.get())) {
                    ModAgi.AG.sendToServer(new MeteorPaketi());
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.VOID_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.VOID_STAFF.get())) {
                    ModAgi.AG.sendToServer(new ShadowKlonPaketi());
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.REALITY_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.REALITY_STAFF.get())) {
                    ModAgi.AG.sendToServer(new RealityPaketi());
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.SPIDER_STAFF.get()) {
                // The hook packet is sent and the local hook animation started in the same tick,
                // with no cooldown check on the client.
                ModAgi.AG.sendToServer(new SpiderAgiAtPaketi());
                SpiderKancaRenderer.kancaBaslat();
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.WARDEN_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.WARDEN_STAFF.get())) {
                    ModAgi.AG.sendToServer(new WardenKorluguPaketi());
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.ECLIPSE_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.ECLIPSE_STAFF.get())) {
                    ModAgi.AG.sendToServer(new EclipseNovaPaketi());
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.CONTROL_STAFF.get()) {
                ModAgi.AG.sendToServer(new MonsterNpcSpawnPaketi());
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TERRA_STAFF.get()) {
                // G toggles the Terra path instead of sending a packet; the sending happens in the
                // per-tick block above.
                terraYoluAcik = !terraYoluAcik;
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.OCEAN_STAFF.get()) {
                // Basılı tutarken sadece bir kez tetikle — okyanusAlaniBasildi kilidi
                if (!okyanusAlaniBasildi) {
                    okyanusAlaniBasildi = true;
                    long simdi = System.currentTimeMillis();
                    // A player with no entry gets 0, so the first use always passes: any current
                    // time minus 0 is well over 60_000.
                    long sonKullanim = domainCooldown.getOrDefault(oyuncu.m_20148_(), 0L);
                    // 60_000 ms is a 60 second window measured by the system clock, not in game
                    // ticks.
                    if (simdi - sonKullanim >= 60_000L) {
                        ModAgi.AG.sendToServer(new OkyanusAlaniPaketi());
                        domainCooldown.put(oyuncu.m_20148_(), simdi);
                    }
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TIME_STAFF.get()) {
                // No latch here, so each G trigger with the Time Staff runs the 60 second check
                // again.
                long simdi = System.currentTimeMillis();
                long sonKullanim = zamanDomainCooldown.getOrDefault(oyuncu.m_20148_(), 0L);
                if (simdi - sonKullanim >= 60_000L) {
                    ModAgi.AG.sendToServer(new ZamanAlaniPaketi());
                    zamanDomainCooldown.put(oyuncu.m_20148_(), simdi);
                }
            } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.REAPER_STAFF.get()) {
                // G tuşu → Domain — cooldown REAPER_SHARD item'ına bağlı
                if (oyuncu.m_36335_().m_41519_(ModItemleri.REAPER_SHARD.get())) {
                    float kalanOran = oyuncu.m_36335_().m_41521_(ModItemleri.REAPER_SHARD.get(), 0f);
                    // The fraction returned by m_41521_ is scaled by 180, so for example 0.25 is
                    // shown as 45 seconds.
                    int kalanSaniye = Math.round(kalanOran * 180f);
                    mc.f_91065_.m_93063_(
                            net.minecraft.network.chat.Component.m_237113_(
                                    "§5Reaper Domain §7— §cAvailable in " + kalanSaniye + "s"),
                            false);
                } else {
                    ModAgi.AG.sendToServer(new ReaperAlanPaketi());
                }
            }
        }
    }

    /**
     * Always returns 10, since nothing in this class reassigns buzMesafe.
     */
    public static int getBuzMesafe() {
        return buzMesafe;
    }
}
