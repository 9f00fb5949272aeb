/*
 * Runs a server-side time-field scene when a player holding TIME_STAFF sends this empty packet, at
 * most once per 60 seconds per player. handle hides every non-air block in a sphere from the
 * player's feet upward and applies sounds, particles and effects. It then registers a restore
 * Runnable in ModOlaylari.alanGeriAlmalari and hands a per-tick lambda to TickZamanlayici. That
 * lambda moves through phases by tick count: floor rings, a rising shell wall, chest and entity
 * capture, 600 ticks of holding entities in place, release, wall removal layer by layer,
 * one-block-per-tick restoration, and cleanup. The lambda and the restore Runnable share
 * eskiBloklar, eskiVeriler and alanBloklar, so either one can undo whatever the other has recorded
 * so far.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.bloklar.ModBloklar;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.olaylar.ModOlaylari;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Message type with no fields; only its arrival matters.
 */
public class ZamanAlaniPaketi {

    // istemcideki 60 sn bekleme sunucuda da: oyuncu UUID'si -> son kullanım
    private static final Map<UUID, Long> sonKullanimlar = new HashMap<>();

    /**
     * Nothing is written or read, because the packet carries no data; decode just returns a fresh
     * instance.
     */
    public static void encode(ZamanAlaniPaketi p, FriendlyByteBuf b) {}
    public static ZamanAlaniPaketi decode(FriendlyByteBuf b) { return new ZamanAlaniPaketi(); }

    /**
     * All world work is deferred to enqueueWork, and the packet is marked handled right after
     * queuing; the sender is checked inside the queued task because the context may carry no
     * player.
     */
    public static void handle(ZamanAlaniPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            long simdi = System.currentTimeMillis();
            // A player with no entry gets 0L, so the first use passes. Otherwise, less than 60_000
            // ms since the stored time rejects the packet before any world change; for example,
            // stored 10_000 and now 50_000 gives 40_000, which is rejected.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.TIME_STAFF.get()
                    || simdi - sonKullanimlar.getOrDefault(oyuncu.m_20148_(), 0L) < 60_000L) return;
            // The time is stored before anything else changes, so the cooldown starts even if this
            // scene is later cut short.
            sonKullanimlar.put(oyuncu.m_20148_(), simdi);
            // önceki alan sürüyorsa hemen geri alınır; yoksa yeni alan onun bloklarını asıl sanar
            Runnable onceki = ModOlaylari.alanGeriAlmalari.remove(oyuncu.m_20148_());
            // The new Runnable replaces this map entry further down, so the old scene's timer sees
            // a different entry on its next tick and ends itself.
            if (onceki != null) onceki.run();
            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            BlockPos merkez = oyuncu.m_20183_();
            // r is the half-size of the capture box and the outer bound for wall layers; the
            // hidden sphere and the floor use the separate 17.5 limit.
            int r = 20;

            // ==========================================
            // --- KÜREYİ GİZLE ---
            // ==========================================
            // Geri Yükleme Komutu için tüm küre bloklarını bir listede tutuyoruz.
            Map<BlockPos, BlockState> eskiBloklar = new HashMap<>();
            Map<BlockPos, CompoundTag> eskiVeriler = new HashMap<>(); // sandık vb. blok varlıklarının verisi
            Set<BlockPos> alanBloklar = new HashSet<>();
            // Only positions hidden here go into gizlenenBloklar; the last restore phase uses it
            // to put back positions that are air now but held a block before the scene.
            Set<BlockPos> gizlenenBloklar = new HashSet<>();

            // y runs to ±19, but d < 17.5 already limits it to ±17, so a sphere just under 17.5
            // fits inside all three loops.
            int yatayYaricap = 17;
            for (int x = -yatayYaricap; x <= yatayYaricap; x++) {
                // Dikeyde yatay eksenlerden daha geniş tarıyoruz
                for (int y = -19; y <= 19; y++) {
                    for (int z = -yatayYaricap; z <= yatayYaricap; z++) {
                        double d = Math.sqrt(x * x + y * y + z * z);
                        if (d < 17.5) {
                            // Offsets with negative y are skipped next, so only the player's own
                            // level and above are hidden; the ground is left for the floor phase.
                            BlockPos pos = merkez.m_7918_(x, y, z);
                            // Oyuncunun altındaki zemine dokunma
                            if (pos.m_123342_() <= merkez.m_123342_() - 1) continue;

                            BlockState s = world.m_8055_(pos);
                            // Air is neither saved nor listed, so the hide step records only
                            // positions that held something.
                            if (!s.m_60795_()) {
                                eskiBloklar.put(pos, s); // Eski hallerini kaydet
                                gizlenenBloklar.add(pos);
                                alanBloklar.add(pos); // Geri yükleme listesine ekle
                                BlockEntity blokVarligi = world.m_7702_(pos);
                                // The tag is taken before clearing, so the contents survive only
                                // in eskiVeriler; the restore steps load it back after the
                                // original block is set again.
                                if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                world.m_46597_(pos, Blocks.f_50016_.m_49966_()); // Havaya çevir (Gizle)
                            }
                        }
                    }
                }
            }

            // ==========================================
            // --- ZAMAN ALANI EFEKTLERİ, SES VE PARTİKÜLLER ---
            // ==========================================
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 3.0f, 0.5f);
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 2.0f, 0.3f);
            world.m_8767_(ParticleTypes.f_123810_, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 200, 10.0, 10.0, 10.0, 0.3);

            // All five effects last 850 ticks; the final cleanup phase removes them explicitly,
            // whatever time is left.
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 850, 4, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 850, 2, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 850, 0, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 850, 2, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 850, 4, false, false));

            // Yeni Alan açan olayı aktif olaylara kaydediyoruz (Resetlemek için)
            Runnable geriAl = () -> {
                // The lambda iterates the shared sets, so when run mid-scene it also undoes floor
                // and wall blocks the timer has already placed. Positions with no saved state get
                // the default state of Blocks.f_50016_.
                for (BlockPos pos : alanBloklar) {
                    world.m_46597_(pos, eskiBloklar.getOrDefault(pos, Blocks.f_50016_.m_49966_()));
                    // Removing the tag means a later restore of the same position does not load it
                    // a second time.
                    CompoundTag veri = eskiVeriler.remove(pos);
                    if (veri != null) world.m_7702_(pos).m_142466_(veri);
                }
            };
            // This player's map entry now identifies the active scene; the timer compares against
            // this exact Runnable on every tick.
            ModOlaylari.alanGeriAlmalari.put(oyuncu.m_20148_(), geriAl);

            // ==========================================
            // --- ZAMANLAYICI FAZLARI ---
            // ==========================================
            int zeminYaricap = 18;
            int yukselenDuvarYukseklik = 20;
            int inenDuvarKayma = -20;
            int FAZA_BITIS = zeminYaricap;
            // Each wall phase covers 41 layers, from -20 to +20 inclusive, which is why one is
            // added.
            int FAZB_BITIS = FAZA_BITIS + (yukselenDuvarYukseklik - inenDuvarKayma) + 1; // 18 + 41 = 59
            // The hold phase therefore spans ticks 59 to 658.
            int FAZC_BITIS = FAZB_BITIS + 600; // 600 tick'lik Donma Fazı
            int FAZD_BITIS = FAZC_BITIS + 10; // 669
            int FAZE_BITIS = FAZD_BITIS + (yukselenDuvarYukseklik - inenDuvarKayma) + 1; // 669 + 41 = 710

            // Keyed by entity id; it holds x, y and z, captured either when the wall closes or on
            // first sight during the hold phase.
            Map<Integer, double[]> dondurulmusPozlar = new HashMap<>();

            // Her tick çağrılır; false dönünce sahne sürer, true dönünce biter
            TickZamanlayici.ekle(tick -> {
                // yerine yeni alan açıldıysa (önce bu geri alındı) sahne biter
                if (ModOlaylari.alanGeriAlmalari.get(oyuncu.m_20148_()) != geriAl) return true;
                if (tick < FAZA_BITIS) { // FAZA
                    // Tick 0 draws radius 1 and tick 17 draws radius 18. Each tick fills only the
                    // ring whose distance lies in (yaricap-1, yaricap]; for example, radius 3
                    // takes (3,0) and (2,2) at about 2.83, but not (2,1) at about 2.24.
                    int yaricap = tick + 1;
                    for (int x = -yaricap; x <= yaricap; x++) {
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double dxz = Math.sqrt(x*x + z*z);
                            if (dxz > yaricap - 1 && dxz <= yaricap) {
                                // y runs from -19 to 0, but the check below keeps only offsets of
                                // -1 or lower, and d < 17.5 trims the shape into a bowl.
                                for (int y = -(r - 1); y <= 0; y++) {
                                    double d = Math.sqrt(x*x + y*y + z*z);
                                    if (d < 17.5) {
                                        BlockPos pos = merkez.m_7918_(x, y, z);
                                        if (pos.m_123342_() <= merkez.m_123342_() - 1) {
                                            BlockState eski = world.m_8055_(pos);
                                            // Blocks that are already floor are skipped, so each
                                            // one is saved once; putIfAbsent keeps the first state
                                            // if another step recorded the position earlier.
                                            if (!eski.m_60713_(ModBloklar.ZAMAN_ZEMIN.get())) {
                                                eskiBloklar.putIfAbsent(pos, eski);
                                                alanBloklar.add(pos); // Zamanla oluştuğu için geri alınmaları için listeye ekle
                                                BlockEntity blokVarligi = world.m_7702_(pos);
                                                if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                                world.m_46597_(pos, ModBloklar.ZAMAN_ZEMIN.get().m_49966_());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The block straight under the player is never part of a ring, because its
                    // horizontal distance of 0 is not above yaricap-1 at radius 1; it is set
                    // separately on the first tick.
                    if (tick == 0) {
                        BlockPos pos = merkez.m_7495_();
                        eskiBloklar.putIfAbsent(pos, world.m_8055_(pos));
                        alanBloklar.add(pos);
                        BlockEntity blokVarligi = world.m_7702_(pos);
                        if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                        world.m_46597_(pos, ModBloklar.ZAMAN_DUVAR.get().m_49966_());
                    }
                    return false;
                }

                else if (tick < FAZB_BITIS) { // FAZ B
                    // katman goes from -20 at tick 18 to +20 at tick 58, one layer per tick, so
                    // the shell is built from bottom to top.
                    int katman = -r + (tick - FAZA_BITIS);
                    for (int x = -r; x <= r; x++) {
                        for (int z = -r; z <= r; z++) {
                            double d = Math.sqrt(x*x + katman*katman + z*z);
                            // Only positions between 17.5 and 20.5 from the centre become wall,
                            // forming a shell just outside the hidden sphere; with x and z limited
                            // to ±20, the 20.5 edge is cut off by the box.
                            if (d >= 17.5 && d <= 20.5) {
                                BlockPos pos = merkez.m_7918_(x, katman, z);
                                // Unlike the hide step, there is no air check here, so air
                                // positions are recorded too and are set back to air later.
                                eskiBloklar.putIfAbsent(pos, world.m_8055_(pos));
                                alanBloklar.add(pos);
                                BlockEntity blokVarligi = world.m_7702_(pos);
                                if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                world.m_46597_(pos, ModBloklar.ZAMAN_DUVAR.get().m_49966_());
                                world.m_8767_(ParticleTypes.f_123810_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1, 0.1, 0.1, 0.1, 0.01);
                            }
                        }
                    }

                    // --- SANDIK, EŞYALAR VE HAPİSHANE ---
                    if (tick == FAZB_BITIS - 1) {
                        // This runs once, on tick 58, together with the top wall layer.
                        world.m_8767_(ParticleTypes.f_123747_, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 10, 5.0, 5.0, 5.0, 0.5);

                        // 1. Merkezin bir üstüne ve 16 blok kuzeyine sandık koyuyoruz
                        BlockPos sandikPos = merkez.m_7918_(0, 1, -16);
                        eskiBloklar.putIfAbsent(sandikPos, world.m_8055_(sandikPos));
                        alanBloklar.add(sandikPos);
                        // The chest position is in alanBloklar, so the restore steps replace it
                        // with whatever state was saved first for that position.
                        world.m_46597_(sandikPos, Blocks.f_50087_.m_49966_()); // Sandık bloğu

                        // 2. Sandığın içine eşyaları koyuyoruz
                        BlockEntity blokVarligi = world.m_7702_(sandikPos);
                        // If the position does not hold a chest block entity, no items are added.
                        if (blokVarligi instanceof ChestBlockEntity sandik) {
                            sandik.m_6836_(0, new ItemStack(Items.f_41996_, 20));
                            sandik.m_6836_(1, new ItemStack(Items.f_42409_, 1));
                            sandik.m_6836_(2, new ItemStack(Items.f_42613_, 20));
                            sandik.m_6836_(3, new ItemStack(Items.f_42436_, 1));
                        }

                        // 3. Varlıkları hapset ve pozlarını kaydet
                        AABB alan = new AABB(merkez.m_123341_() - r, merkez.m_123342_() - r, merkez.m_123343_() - r, merkez.m_123341_() + r, merkez.m_123342_() + r, merkez.m_123343_() + r);

                        // The caster is skipped; other living entities are stored by id and
                        // matched again in the hold phase.
                        for (LivingEntity e : world.m_45976_(LivingEntity.class, alan)) {
                            if (e == oyuncu) continue;
                            // Mobların ve oyuncuların anlık koordinatlarını kaydet
                            dondurulmusPozlar.put(e.m_19879_(), new double[]{e.m_20185_(), e.m_20186_(), e.m_20189_()});
                        }

                        // Sadece ok, TNT ve ateş toplarını sabitle
                        world.m_45933_(null, alan).forEach(e -> {
                            // The same three projectile kinds are handled on every tick of the
                            // hold phase; this first pass stops them at the moment the wall
                            // closes.
                            if (e instanceof AbstractArrow || e instanceof PrimedTnt || e instanceof LargeFireball) {
                                e.m_20334_(0, 0, 0);
                                e.m_20242_(true); // NoGravity
                            }
                        });
                    }
                    return false;
                }

                else if (tick < FAZC_BITIS) { // FAZ C (DONDURULMUŞ ZAMAN)
                    // Tick 599 lies inside this phase (59 to 658), so this fires exactly once and
                    // gives the player a 300-tick effect.
                    if (tick == 599) {
                        oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 300, 0, false, false));
                    }

                    // The box is rebuilt every tick with the same bounds; an entity that leaves it
                    // is no longer moved, but its stored position stays in the map.
                    AABB alan = new AABB(merkez.m_123341_() - r, merkez.m_123342_() - r, merkez.m_123343_() - r, merkez.m_123341_() + r, merkez.m_123342_() + r, merkez.m_123343_() + r);

                    // Varlıkları donmuş tut
                    for (LivingEntity e : world.m_45976_(LivingEntity.class, alan)) {
                        if (e == oyuncu) continue;

                        // An entity with a stored position is sent back to it and stopped each
                        // tick, so any movement between ticks is undone.
                        double[] poz = dondurulmusPozlar.get(e.m_19879_());
                        if (poz != null) {
                            // Kaydedilmiş pozisyonuna geri gönder
                            e.m_6021_(poz[0], poz[1], poz[2]);
                            e.m_20334_(0, 0, 0);
                            e.f_19864_ = true;
                        } else {
                            // Alana yeni giren varlığın yerini kaydet
                            dondurulmusPozlar.put(e.m_19879_(), new double[]{e.m_20185_(), e.m_20186_(), e.m_20189_()});
                        }
                    }

                    // Ok, TNT ve ateş toplarını yerinde tut
                    world.m_45933_(null, alan).forEach(e -> {
                        if (e instanceof AbstractArrow) {
                            e.m_20334_(0, 0, 0);
                            e.m_20242_(true);
                        } else if (e instanceof PrimedTnt t) { // TNT Geri Sayımını Dondur
                            t.m_20334_(0, 0, 0);
                            t.m_20242_(true);
                            t.m_32085_(t.m_32100_() + 1); // Zamanı Durdur!
                        } else if (e instanceof LargeFireball f) {
                            f.m_20334_(0, 0, 0);
                            f.m_20242_(true);
                        }
                    });
                    return false;
                }

                // --- FAZ D: Zamanı Serbest Bırakmak 🌍 ---
                else if (tick < FAZD_BITIS) {
                    // Phase D spans ticks 659 to 668, but only its first tick acts; the other nine
                    // ticks just wait.
                    if (tick == FAZC_BITIS) { // Faz C'nin bittiği andaki tek frame:
                        AABB alan = new AABB(merkez.m_123341_() - r, merkez.m_123342_() - r, merkez.m_123343_() - r, merkez.m_123341_() + r, merkez.m_123342_() + r, merkez.m_123343_() + r);

                        // Okları, TNT'leri ve ateş toplarını serbest bırak
                        world.m_45933_(null, alan).forEach(e -> {
                            if (e instanceof AbstractArrow ok) {
                                ok.m_20242_(false); // Yerçekimini geri al!!
                                ok.m_6853_(false);
                                // Kaydedilmiş hareketi geri ver
                                Map<Integer, Vec3> okHareketleri = ZamanTutmaPaketi.okHareketleri.get(oyuncu.m_20148_());
                                if(okHareketleri != null) {
                                    Vec3 kayitliHareket = okHareketleri.get(e.m_19879_());
                                    if (kayitliHareket != null) ok.m_20256_(kayitliHareket);
                                }
                            }
                            else if (e instanceof PrimedTnt t) {
                                t.m_20242_(false);
                            }
                            else if (e instanceof LargeFireball f) {
                                f.m_20242_(false);
                                // İtme gücünü hız olarak geri ver
                                f.m_20334_(f.f_36813_, f.f_36814_, f.f_36815_);
                            }
                        });
                    }
                    return false; // Duvarlar inmeden önce bekle
                }

                // --- FAZ E: Duvarların Katman Katman İnmesi 🚪 ---
                else if (tick < FAZE_BITIS) {
                    // y starts at 20 on tick 669 and drops to -20 on tick 709, removing the shell
                    // from top to bottom, the reverse of phase B.
                    int y = r - (tick - FAZD_BITIS);
                    for (int x = -r; x <= r; x++) {
                        for (int z = -r; z <= r; z++) {
                            BlockPos pos = merkez.m_7918_(x, y, z);
                            // Positions the scene never recorded are left alone, even if they hold
                            // wall or floor blocks.
                            if (!eskiBloklar.containsKey(pos)) continue; // önceden duran aynı bloklar kalır
                            BlockState s = world.m_8055_(pos);
                            // Only wall and floor blocks are reset here; hidden positions stay air
                            // and the chest stays until the next phase.
                            if (s.m_60713_(ModBloklar.ZAMAN_DUVAR.get()) || s.m_60713_(ModBloklar.ZAMAN_ZEMIN.get())) {
                                world.m_46597_(pos, eskiBloklar.getOrDefault(pos, Blocks.f_50016_.m_49966_())); // Geri yükle
                                CompoundTag veri = eskiVeriler.remove(pos);
                                if (veri != null) world.m_7702_(pos).m_142466_(veri);
                                world.m_8767_(ParticleTypes.f_123810_, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 2, 0.2, 0.2, 0.2, 0.02);
                            }
                        }
                    }
                    return false;
                }

                // --- FAZ F: Alan bloklarını her tick bir tane geri yükle ---
                else if (tick < FAZE_BITIS + alanBloklar.size()) {
                    // A new list is built every tick, but because the set is unchanged its
                    // iteration order repeats, so each index maps to the same position across
                    // ticks.
                    List<BlockPos> liste = new ArrayList<>(alanBloklar);
                    int indeks = tick - FAZE_BITIS;
                    if (indeks < liste.size()) {
                        BlockPos pos = liste.get(indeks);
                        BlockState s = world.m_8055_(pos);
                        // Hava olmayan ve gizlenen konumlar geri yüklenir
                        if (!s.m_60795_() || gizlenenBloklar.contains(pos)) {
                            world.m_46597_(pos, eskiBloklar.getOrDefault(pos, Blocks.f_50016_.m_49966_()));
                            CompoundTag veri = eskiVeriler.remove(pos);
                            if (veri != null) world.m_7702_(pos).m_142466_(veri);
                        }
                    }
                    return false;
                }

                // --- FAZ G: Sahne Temizliği ✅ ---
                else {
                    // Efektleri kaldır, bitiş sesi ve partikülü
                    oyuncu.m_21195_(MobEffects.f_19596_);
                    oyuncu.m_21195_(MobEffects.f_19600_);
                    oyuncu.m_21195_(MobEffects.f_19611_);
                    oyuncu.m_21195_(MobEffects.f_19606_);
                    oyuncu.m_21195_(MobEffects.f_19603_);

                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_11738_, SoundSource.PLAYERS, 2.5f, 1.4f);
                    world.m_8767_(ParticleTypes.f_123747_, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 5, 5.0, 5.0, 5.0, 0.1);
                    // Removing the entry means a later activation finds no Runnable to run, and
                    // returning true ends this lambda's run in TickZamanlayici.
                    ModOlaylari.alanGeriAlmalari.remove(oyuncu.m_20148_());
                    return true;
                }
            });
        });
        // The packet is marked handled immediately, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
