/*
 * Server-side handler for a data-less packet that builds a timed wall of Blocks.f_50505_ in a
 * 20-block-radius cylinder around the sender and later puts the old blocks back. Before building,
 * it records each non-air block in the cylinder, except Blocks.f_50752_, in a map stored under the
 * sender's UUID in aktifAlanlar. It also registers a restore task in ModOlaylari.alanGeriAlmalari.
 * A TickZamanlayici callback then runs five phases: fill outward, raise the rim and cap it, hold
 * for 90 seconds, clear top-down, and clear outside-in. A final tick restores the blocks, removes
 * both registrations and the effects, and starts a 3600-tick REAPER_SHARD cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.olaylar.ModOlaylari;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

public class ReaperAlanPaketi {

    public static void encode(ReaperAlanPaketi p, FriendlyByteBuf b) {}
    public static ReaperAlanPaketi decode(FriendlyByteBuf b) { return new ReaperAlanPaketi(); }

    // Eski blokları geri yüklemek için saklıyoruz
    private static final Map<UUID, Map<BlockPos, BlockState>> aktifAlanlar = new HashMap<>();

    public static void handle(ReaperAlanPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.REAPER_STAFF.get()) return;
            // The cooldown checked belongs to REAPER_SHARD, which the final phase sets, not to the
            // staff.
            if (oyuncu.m_36335_().m_41519_(ModItemleri.REAPER_SHARD.get())) return;

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            UUID uuid = oyuncu.m_20148_();
            if (aktifAlanlar.containsKey(uuid)) return;

            BlockPos merkez = oyuncu.m_20183_();
            // The area is a cylinder of radius r, spanning relative heights -4 to +22, which makes
            // 27 layers.
            int r = 20;
            int altY = -4;
            int ustY = 22;

            Map<BlockPos, BlockState> eskiBloklar = new HashMap<>();

            // ── Mevcut blokları kaydet ──────────────────────
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    double dxz = Math.sqrt(x * x + z * z);
                    // A limit of 20.5 rather than 20 keeps near-edge cells. For example, (20,3)
                    // has sqrt(409) ≈ 20.22 and is recorded, while (20,5) has sqrt(425) ≈ 20.62
                    // and is skipped.
                    if (dxz > 20.5) continue;
                    for (int y = altY; y <= ustY; y++) {
                        BlockPos pos = merkez.m_7918_(x, y, z);
                        BlockState s = world.m_8055_(pos);
                        // Unrecorded positions fall back to the Blocks.f_50016_ default state when
                        // restored. No phase places the wall over f_50752_, so those blocks need
                        // no record.
                        if (!s.m_60795_() && !s.m_60713_(Blocks.f_50752_)) {
                            eskiBloklar.put(pos, s);
                        }
                    }
                }
            }
            aktifAlanlar.put(uuid, eskiBloklar);

            // Sunucu alan sürerken durursa duvarı kaldır, eski blokları geri koy; ayrı anahtar,
            // aynı oyuncunun okyanus/zaman alanı kaydını ezmesin
            UUID geriAlAnahtari = UUID.randomUUID();
            // The task scans the whole 41×41 square instead of just the circle, but changes only
            // wall blocks, so surrounding terrain stays as it is. The final phase removes this
            // entry.
            ModOlaylari.alanGeriAlmalari.put(geriAlAnahtari, () -> {
                for (int x = -r; x <= r; x++)
                    for (int z = -r; z <= r; z++)
                        for (int y = altY; y <= ustY; y++) {
                            BlockPos pos = merkez.m_7918_(x, y, z);
                            if (world.m_8055_(pos).m_60713_(Blocks.f_50505_))
                                world.m_46597_(pos, eskiBloklar.getOrDefault(pos, Blocks.f_50016_.m_49966_()));
                        }
                // Clearing the UUID lets the player start a new area once this restore has run.
                aktifAlanlar.remove(uuid);
            });

            // The box reaches 22 blocks sideways, two past the rim, and spans from the centre's
            // y-4 to y+24. The starting effects, the monster pushes and the effect removal all use
            // this box.
            AABB tamAlan = new AABB(
                    merkez.m_123341_() - 22, merkez.m_123342_() - 4, merkez.m_123343_() - 22,
                    merkez.m_123341_() + 22, merkez.m_123342_() + 24, merkez.m_123343_() + 22);

            // Başlangıç efektleri
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1800, 0, false, false));
            // Both sender effects last 1800 ticks, matching FAZC_BITIS, and the final phase
            // removes them explicitly.
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1800, 0, false, false));
            oyuncu.m_20260_(true);

            // Every other living entity in the box gets this effect for 1800 ticks. Phase C
            // reapplies it to those that lose it.
            world.m_45976_(LivingEntity.class, tamAlan).forEach(e -> {
                if (e == oyuncu) return;
                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 1800, 0, false, false));
            });

            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_215776_, SoundSource.PLAYERS, 3.0f, 0.3f);
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 2.0f, 0.2f);

            world.m_8767_(ParticleTypes.f_123746_,
                    oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    150, 10.0, 2.0, 10.0, 0.25);

            // ── Timeline sabitleri (tick) ───────────────────
            final int FAZA_BITIS  = 20;    // 0.0s → 1.0s  | İçten dışa dolgu
            // Tick ranges are: A 0–19, then B 20–46 with one layer per tick from -4 to 22, then C
            // 47–1799. D covers 1800–1826, one layer per tick from 22 down to -4, and E covers
            // 1827–1846 with radius shrinking from 20 to 1. The final cleanup runs at tick 1847.
            final int FAZB_BITIS  = 47;    // 1.0s → 2.35s | Kenar + son kapak
            final int FAZC_BITIS  = 1800;  // 2.35s → 90s  | Bekleme + mob teleport
            final int FAZD_BITIS  = 1827;  // 90s → 91.35s | Yukarıdan aşağı yok et
            final int FAZE_BITIS  = 1847;  // 91.35s → bitiş | Dıştan içe yok et

            // The phase checks read tick as rising by one per call from 0. Returning false keeps
            // the callback scheduled and returning true ends it.
            TickZamanlayici.ekle(tick -> {

                // ── FAZA: Merkezden dışa blok koy ───────────
                if (tick < FAZA_BITIS) {
                    // Her tick yarıçapı bir büyüt, o kabuktaki dolu blokları değiştir
                    int yaricap = tick + 1; // yarıçap büyüyor
                    // Only cells with yaricap-1 < distance ≤ yaricap form the shell. For yaricap
                    // 3, (3,0) at 3.0 and (2,2) at 2.83 qualify, while (2,1) at 2.24 does not. The
                    // centre column, at distance 0, is never in a shell.
                    for (int x = -yaricap; x <= yaricap; x++) {
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double dxz = Math.sqrt(x * x + z * z);
                            if (dxz > yaricap) continue;
                            if (dxz <= yaricap - 1) continue; // sadece kabuk

                            // Alanın tüm yüksekliği boyunca
                            for (int y = altY; y <= ustY; y++) {
                                BlockPos pos = merkez.m_7918_(x, y, z);
                                BlockState s = world.m_8055_(pos);
                                // Air is skipped here, so this phase only converts existing blocks
                                // into the wall.
                                if (!s.m_60795_() && !s.m_60713_(Blocks.f_50505_)
                                        && !s.m_60713_(Blocks.f_50752_)) {
                                    world.m_46597_(pos, Blocks.f_50505_.m_49966_());
                                }
                            }
                        }
                    }
                    world.m_8767_(new DustParticleOptions(
                                    new Vector3f(0.15f, 0.0f, 0.3f), 2.0f),
                            merkez.m_123341_(), merkez.m_123342_() + 1.0, merkez.m_123343_(),
                            8, yaricap * 0.8, 0.3, yaricap * 0.8, 0.0);
                    world.m_8767_(ParticleTypes.f_123746_,
                            merkez.m_123341_(), merkez.m_123342_() + 0.5, merkez.m_123343_(),
                            4, yaricap * 0.7, 0.2, yaricap * 0.7, 0.01);
                    if (tick % 5 == 0)
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                                SoundEvents.f_215753_, SoundSource.AMBIENT, 1.5f, 0.3f);
                    return false;
                }

                // ── FAZB: Kenardan yukarı doğru büyüyen halka ─
                if (tick < FAZB_BITIS) {
                    // At tick 20 the layer is -4, and at tick 46 it is 22, the top layer.
                    int katman = altY + (tick - FAZA_BITIS); // şu anki Y yüksekliği
                    // Kenar halkası
                    for (int x = -r; x <= r; x++) {
                        for (int z = -r; z <= r; z++) {
                            double dxz = Math.sqrt(x * x + z * z);
                            // Sadece kenar halkası (yarıçap 18.5-20.5)
                            if (dxz >= 18.5 && dxz <= 20.5) {
                                BlockPos pos = merkez.m_7918_(x, katman, z);
                                BlockState s = world.m_8055_(pos);
                                if (!s.m_60713_(Blocks.f_50505_)
                                        && !s.m_60713_(Blocks.f_50752_)) {
                                    world.m_46597_(pos, Blocks.f_50505_.m_49966_());
                                }
                            }
                            // En üst katmanda iç kısmı kapat
                            if (katman == ustY && Math.sqrt(x * x + z * z) <= 18.5) {
                                BlockPos pos = merkez.m_7918_(x, katman, z);
                                BlockState s = world.m_8055_(pos);
                                if (!s.m_60713_(Blocks.f_50505_)
                                        && !s.m_60713_(Blocks.f_50752_))
                                    world.m_46597_(pos, Blocks.f_50505_.m_49966_());
                            }
                        }
                    }
                    // This sound plays on ticks 20, 27, 34 and 41.
                    if ((tick - FAZA_BITIS) % 7 == 0)
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                                SoundEvents.f_215753_, SoundSource.AMBIENT, 1.2f, 0.35f);
                    return false;
                }

                // ── FAZC: 90 saniye mob teleport + efekt ────
                if (tick < FAZC_BITIS) {
                    // Every 10 ticks, monsters in the box are moved to a random point 24 blocks
                    // horizontally from the centre, past the 20.5 rim, at the centre's y.
                    if (tick % 10 == 0)
                        world.m_45976_(Monster.class, tamAlan).forEach(mob -> {
                            double yon = Math.random() * Math.PI * 2;
                            mob.m_6021_(
                                    merkez.m_123341_() + Math.cos(yon) * 24,
                                    merkez.m_123342_(),
                                    merkez.m_123343_() + Math.sin(yon) * 24);
                        });
                    if (tick % 40 == 0) {
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                                SoundEvents.f_144218_, SoundSource.AMBIENT, 0.4f, 0.2f);
                        world.m_8767_(ParticleTypes.f_123746_,
                                oyuncu.m_20185_(), oyuncu.m_20186_() + 1, oyuncu.m_20189_(),
                                8, 3.0, 0.5, 3.0, 0.02);
                        // Efekti bitmiş olanlara yeniden uygula
                        world.m_45976_(LivingEntity.class, tamAlan).forEach(e -> {
                            if (e == oyuncu) return;
                            // The 120-tick reapplication outlasts the 40-tick check interval, so
                            // an entity that keeps standing in the box never goes without the
                            // effect.
                            if (!e.m_21023_(MobEffects.f_19610_))
                                e.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 120, 0, false, false));
                        });
                    }
                    return false;
                }

                // ── FAZD: Üstten aşağı blokları yok et ──────
                if (tick < FAZD_BITIS) {
                    // This is true only on the first D tick, so the warning sounds play once.
                    if (tick == FAZC_BITIS) {
                        // Yok etmeden önce son uyarı sesi
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                                SoundEvents.f_11738_, SoundSource.PLAYERS, 2.5f, 0.3f);
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                                SoundEvents.f_215762_, SoundSource.PLAYERS, 1.5f, 0.5f);
                    }
                    int katman = ustY - (tick - FAZC_BITIS); // üstten alta
                    for (int x = -r; x <= r; x++) {
                        for (int z = -r; z <= r; z++) {
                            BlockPos pos = merkez.m_7918_(x, katman, z);
                            BlockState s = world.m_8055_(pos);
                            if (s.m_60713_(Blocks.f_50505_)) {
                                // A wall cell gets its recorded state back, or the f_50016_
                                // default if it was air or otherwise unrecorded.
                                BlockState geri = eskiBloklar.get(pos);
                                world.m_46597_(pos,
                                        geri != null ? geri : Blocks.f_50016_.m_49966_());
                                world.m_8767_(ParticleTypes.f_123746_,
                                        pos.m_123341_()+0.5, pos.m_123342_()+0.5, pos.m_123343_()+0.5,
                                        2, 0.3, 0.2, 0.3, 0.02);
                            }
                        }
                    }
                    return false;
                }

                // ── FAZE: Dıştan içe yok et ─────────────────
                if (tick < FAZE_BITIS) {
                    // At tick 1827 the radius is 20, and at tick 1846 it is 1. The shell test
                    // leaves distance 0 out, so the centre column is left to the final cleanup.
                    int adim = tick - FAZD_BITIS;
                    int yaricap = r - adim;
                    if (yaricap < 0) return false;

                    for (int x = -yaricap; x <= yaricap; x++) {
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double dxz = Math.sqrt(x * x + z * z);
                            if (dxz > yaricap) continue;
                            if (dxz <= yaricap - 1) continue;
                            for (int y = altY; y <= ustY; y++) {
                                BlockPos pos = merkez.m_7918_(x, y, z);
                                if (world.m_8055_(pos).m_60713_(Blocks.f_50505_)) {
                                    BlockState geri = eskiBloklar.get(pos);
                                    world.m_46597_(pos,
                                            geri != null ? geri : Blocks.f_50016_.m_49966_());
                                }
                            }
                        }
                    }
                    return false;
                }

                // ── BİTİŞ: Garantili tam temizlik ───────────
                // Önce kaydedilen blokları geri koy (bozulanı garantile)
                for (BlockPos pos : new ArrayList<>(eskiBloklar.keySet())) {
                    // Any recorded position still holding the wall gets its saved state back,
                    // which catches anything D and E left behind.
                    if (world.m_8055_(pos).m_60713_(Blocks.f_50505_))
                        world.m_46597_(pos, eskiBloklar.get(pos));
                }
                // Geriye kalan duvar bloklarını temizle
                for (int x = -r; x <= r; x++)
                    for (int z = -r; z <= r; z++) {
                        // A second sweep over the recording circle covers edge cells that E's
                        // shells skip, such as (20,3) at 20.22, which is beyond E's largest radius
                        // of 20.
                        double dxz = Math.sqrt(x * x + z * z);
                        if (dxz > 20.5) continue;
                        for (int y = altY; y <= ustY; y++) {
                            BlockPos pos = merkez.m_7918_(x, y, z);
                            if (world.m_8055_(pos).m_60713_(Blocks.f_50505_))
                                world.m_46597_(pos, eskiBloklar.getOrDefault(pos, Blocks.f_50016_.m_49966_()));
                        }
                    }
                // The restore task is no longer needed once this cleanup has run.
                ModOlaylari.alanGeriAlmalari.remove(geriAlAnahtari);

                // State temizle (oyuncu yeniden girdiyse ya da doğduysa yeni nesnesine)
                ServerPlayer sahip = Objects.requireNonNullElse(world.m_7654_().m_6846_().m_11259_(uuid), oyuncu);
                aktifAlanlar.remove(uuid);
                sahip.m_21195_(MobEffects.f_19609_);
                sahip.m_21195_(MobEffects.f_19611_);
                sahip.m_20260_(false);
                // Only entities in the box right now lose the effect; ones that have left keep
                // what remains of its duration.
                world.m_45976_(LivingEntity.class, tamAlan).forEach(e -> {
                    if (e == sahip) return;
                    e.m_21195_(MobEffects.f_19610_);
                });

                world.m_6263_(null, sahip.m_20185_(), sahip.m_20186_(), sahip.m_20189_(),
                        SoundEvents.f_11736_, SoundSource.PLAYERS, 1.5f, 0.8f);
                world.m_8767_(ParticleTypes.f_123747_,
                        sahip.m_20185_(), sahip.m_20186_() + 1, sahip.m_20189_(),
                        8, 5.0, 1.0, 5.0, 0.1);

                sahip.m_36335_().m_41524_(ModItemleri.REAPER_SHARD.get(), 3600);
                return true; // bitti
            });
        });
        // The packet is marked handled right away, although the scheduled callback keeps running
        // for about 1847 ticks.
        ctx.get().setPacketHandled(true);
    }


}
