/*
 * Handles an empty packet on the server. When the sender holds the ocean staff and is off a
 * 60-second cooldown, it builds a temporary sealed water sphere around the player and later takes
 * it down. Every changed block is recorded in three shared collections: first-seen states, saved
 * block-entity tags and all touched positions. Both an undo Runnable and a per-tick scene read
 * these collections. The undo is stored per player in ModOlaylari.alanGeriAlmalari, and the scene
 * checks it on each tick, so a newer field or an undo ends it. The scene runs in fixed tick
 * phases: floor, walls, water, hold, drain, wall removal, then a per-block restore.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayList;
import java.util.Arrays;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class OkyanusAlaniPaketi {

    // istemcideki 60 sn bekleme sunucuda da: oyuncu UUID'si -> son kullanım
    private static final Map<UUID, Long> sonKullanimlar = new HashMap<>();

    public static void encode(OkyanusAlaniPaketi p, FriendlyByteBuf buf) {}
    public static OkyanusAlaniPaketi decode(FriendlyByteBuf buf) { return new OkyanusAlaniPaketi(); }

    public static void handle(OkyanusAlaniPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // The time comes from System.currentTimeMillis, so the 60_000 ms gap is measured in
            // real time, not in server ticks.
            long simdi = System.currentTimeMillis();
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.OCEAN_STAFF.get()
                    || simdi - sonKullanimlar.getOrDefault(oyuncu.m_20148_(), 0L) < 60_000L) return;
            // The timestamp is stored before any world work, so the cooldown starts even if a
            // later step fails.
            sonKullanimlar.put(oyuncu.m_20148_(), simdi);
            // önceki alan sürüyorsa hemen geri alınır; yoksa yeni alan onun bloklarını asıl sanar
            Runnable onceki = ModOlaylari.alanGeriAlmalari.remove(oyuncu.m_20148_());
            if (onceki != null) onceki.run();
            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            BlockPos merkez = oyuncu.m_20183_();
            // r = 20 bounds the clearing scan: x and z run from -17 to 17 and y from -19 to 19,
            // and a cell is cleared only when its distance from the centre is under 17.5.
            int r = 20;

            Map<BlockPos, BlockState> eskiBloklar = new HashMap<>();
            Map<BlockPos, CompoundTag> eskiVeriler = new HashMap<>(); // sandık vb. blok varlıklarının verisi
            Set<BlockPos> alanBloklar = new HashSet<>();

            // zeminY is the layer just under the player's feet. The clearing scan changes only
            // cells above it, and the floor phase changes only cells at or below it.
            int zeminY = merkez.m_123342_() - 1;

            // zeminin üstünde, küre içindeki katı blokları kaldır
            for (int x = -r+3; x <= r-3; x++)
                for (int y = -r+1; y <= r-1; y++)
                    for (int z = -r+3; z <= r-3; z++) {
                        double d = Math.sqrt(x*x+y*y+z*z);
                        if (d < r-2.5) {
                            var pos = merkez.m_7918_(x, y, z);
                            if (pos.m_123342_() > zeminY) {
                                var s = world.m_8055_(pos);
                                // Air and water are left in place, so water that was already there
                                // is never recorded, and the drain phase later leaves it alone.
                                if (!s.m_60795_() && !s.m_60713_(Blocks.f_49990_)) {
                                    eskiBloklar.put(pos, s);
                                    alanBloklar.add(pos);
                                    BlockEntity blokVarligi = world.m_7702_(pos);
                                    // The block entity's tag is saved and its contents are emptied
                                    // before the block becomes air. Each restore path later loads
                                    // that tag back into the block entity at the same position.
                                    if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                    world.m_46597_(pos, Blocks.f_50016_.m_49966_());
                                }
                            }
                        }
                    }
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11880_, SoundSource.PLAYERS, 3f, 0.4f);
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_12563_, SoundSource.PLAYERS, 2f, 0.6f);
            world.m_8767_(ParticleTypes.f_123746_,
                    oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 150, 10, 10, 10, 0.3);

            // boyutlar
            final int zeminYaricap  = 18;
            final int duvarAlt      = -20;
            final int duvarUst      = 20;
            final int suAlt         = -19;
            final int suUst         = 19;

            final int suKatman      = suUst - suAlt + 1;          // 39
            final int duvarKatman   = duvarUst - duvarAlt + 1;    // 41

            // fazlar
            final int FAZA_BITIS    = zeminYaricap;                  // 18
            final int FAZB_BITIS    = FAZA_BITIS + duvarKatman;      // 59
            final int FAZC_BITIS    = FAZB_BITIS + suKatman;         // 98
            // Phase D is the 600-tick hold. With these sizes the scene runs 788 ticks, plus one
            // more tick for each recorded position.
            final int FAZD_BITIS    = FAZC_BITIS + 600;              // 698
            final int FAZE_BITIS    = FAZD_BITIS + suKatman;         // 737
            final int FAZF_BITIS    = FAZE_BITIS + 10;               // 747
            final int FAZG_BITIS    = FAZF_BITIS + duvarKatman;      // 788

            // effectler
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 850, 0, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 850, 9, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 850, 2, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 850, 3, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 850, 0, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 850, 2, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 850, 0, false, false));

            // FAZ A: zemin yapılıyor (tick 0-17) — küçük dairesel zemin
            // FAZ B: duvarlar yapılıyor (tick 18-58) — alttan üste doğru
            // FAZ C: su doluyor (tick 59-97)
            // FAZ D: tick 698 — korumayı kaldır

            // iptal edilirse eski blokları geri koy
            Runnable geriAl = () -> {
                for (var pos : alanBloklar) {
                    world.m_46597_(pos, eskiBloklar.getOrDefault(pos,
                            Blocks.f_50016_.m_49966_()));
                    CompoundTag veri = eskiVeriler.remove(pos);
                    // The tag is removed when it is used, so each saved tag is loaded at most
                    // once, whether by this undo or by the scene.
                    if (veri != null) world.m_7702_(pos).m_142466_(veri);
                }
            };
            // The scene compares this exact instance on each tick, so replacing or removing the
            // entry under this UUID stops the scene.
            ModOlaylari.alanGeriAlmalari.put(oyuncu.m_20148_(), geriAl);

            // The callback returns true to stop and false to keep running. The phase is chosen by
            // comparing the tick with the cumulative end values above.
            TickZamanlayici.ekle(tick -> {
                // yerine yeni alan açıldıysa (önce bu geri alındı) sahne biter
                if (ModOlaylari.alanGeriAlmalari.get(oyuncu.m_20148_()) != geriAl) return true;

                // FAZ A — zemin yapılıyor: dairesel alan, oyuncudan yola çıkarak genişliyor
                if (tick < FAZA_BITIS) {
                    // The ring radius grows by one each tick. A cell joins when its horizontal
                    // distance lies in (radius-1, radius], so tick 0 (radius 1) takes the four
                    // cells at distance 1 and tick 17 reaches radius 18.
                    int yaricap = tick + 1; // 1'den 18'e
                    for (int x = -yaricap; x <= yaricap; x++)
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double dxz = Math.sqrt(x*x + z*z);
                            if (dxz > yaricap - 1 && dxz <= yaricap) {
                                // her dairesel halkada katmanlar
                                for (int y = suAlt; y <= 0; y++) {
                                    double d = Math.sqrt(x*x+y*y+z*z);
                                    if (d < zeminYaricap - 0.5) {
                                        var pos = merkez.m_7918_(x, y, z);
                                        if (pos.m_123342_() <= zeminY) {
                                            var eski = world.m_8055_(pos);
                                            // Cells already holding floor are skipped, and
                                            // putIfAbsent keeps the first state seen at a
                                            // position, so the restore target is never a block
                                            // this scene placed.
                                            if (!eski.m_60713_(ModBloklar.OKYANUS_ZEMINI.get())) {
                                                eskiBloklar.putIfAbsent(pos, eski);
                                                alanBloklar.add(pos);
                                                BlockEntity blokVarligi = world.m_7702_(pos);
                                                if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                                world.m_46597_(pos, ModBloklar.OKYANUS_ZEMINI.get().m_49966_());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    // ortadaki 1 blok de yap
                    if (tick == 0) {
                        var pos = merkez.m_7495_();
                        eskiBloklar.putIfAbsent(pos, world.m_8055_(pos));
                        alanBloklar.add(pos);
                        BlockEntity blokVarligi = world.m_7702_(pos);
                        if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                        world.m_46597_(pos, ModBloklar.OKYANUS_ZEMINI.get().m_49966_());
                    }
                    return false;
                }

                // FAZ B — duvarlar alttan üste: her tick bir katman
                else if (tick < FAZB_BITIS) {
                    // One wall layer is built per tick: tick 18 gives relY -20 and tick 58 gives
                    // relY 20.
                    int relY = duvarAlt + (tick - FAZA_BITIS); // -20'den 20'ye
                    for (int x = duvarAlt; x <= duvarUst; x++)
                        for (int z = duvarAlt; z <= duvarUst; z++) {
                            double d = Math.sqrt(x*x + relY*(double)relY + z*z);
                            // The shell runs from distance 17.5 to 20.5. At tick 18 (relY -20),
                            // the centre column x=z=0 sits at distance 20, so it is at least 19.5
                            // and gets the outer block.
                            if (d >= zeminYaricap - 0.5 && d <= zeminYaricap + 2.5) {
                                var pos = merkez.m_7918_(x, relY, z);
                                // Wall cells are recorded even when they held air, so the removal
                                // phases can put that air back.
                                eskiBloklar.putIfAbsent(pos, world.m_8055_(pos));
                                alanBloklar.add(pos);
                                BlockEntity blokVarligi = world.m_7702_(pos);
                                if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                                // dış kabuk (d>=19.5) ayrı blok, iç kısım okyanus duvarı
                                world.m_46597_(pos, d >= zeminYaricap + 1.5
                                        ? Blocks.f_50723_.m_49966_()
                                        : ModBloklar.OKYANUS_DUVARI.get().m_49966_());
                                world.m_8767_(ParticleTypes.f_123786_,
                                        pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1, 0.1, 0.1, 0.1, 0.01);
                            }
                        }
                    if (tick == FAZB_BITIS - 1) // faz B bitti
                        world.m_8767_(ParticleTypes.f_123774_,
                                oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 300, 8, 8, 8, 0.8);
                    return false;
                }

                // FAZ C — su doluyor
                else if (tick < FAZC_BITIS) {
                    // Water rises one layer per tick, from relY -19 at tick 59 to relY 19 at tick
                    // 97. It fills only inside 17.5, which is the inner face of the wall.
                    int relY = suAlt + (tick - FAZB_BITIS);
                    // The player's feet block and the two blocks above it are never flooded.
                    var koruma = new HashSet<>(Arrays.asList(merkez, merkez.m_7494_(), merkez.m_6630_(2)));
                    for (int x = suAlt; x <= suUst; x++)
                        for (int z = suAlt; z <= suUst; z++) {
                            double d = Math.sqrt(x*x + relY*(double)relY + z*z);
                            if (d < zeminYaricap - 0.5) {
                                var pos = merkez.m_7918_(x, relY, z);
                                if (koruma.contains(pos)) continue;
                                var s = world.m_8055_(pos);
                                // Only air becomes water. Only the cells flooded here are
                                // recorded, and putIfAbsent keeps the original state of cells
                                // emptied by the clearing scan.
                                if (s.m_60795_()) {
                                    eskiBloklar.putIfAbsent(pos, s);
                                    alanBloklar.add(pos);
                                    world.m_46597_(pos, Blocks.f_49990_.m_49966_());
                                }
                            }
                        }
                    // On the first water tick, every living entity except the player inside a
                    // 40-block box around the centre gets four effects: three last 700 ticks and
                    // one lasts 60.
                    if (tick == FAZB_BITIS) {
                        AABB alan = new AABB(
                                merkez.m_123341_()-20, merkez.m_123342_()-20, merkez.m_123343_()-20,
                                merkez.m_123341_()+20, merkez.m_123342_()+20, merkez.m_123343_()+20);
                        for (var e : world.m_45976_(LivingEntity.class, alan)) {
                            if (e == oyuncu) continue;
                            e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 700, 3, false, false));
                            e.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 700, 3, false, false));
                            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 700, 2, false, false));
                            e.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 1, false, false));
                        }
                    }
                    return false;
                }

                // FAZ D — uzun koruma gezisi (600 tick)
                else if (tick < FAZD_BITIS) {
                    // korumada hiçbir şey yapma
                    if (tick == FAZC_BITIS + 540) { // faz D bitmeden 60 tick önce efekt ver
                        oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 300, 0, false, false));
                    }
                    return false;
                }

                // FAZ D2 — korumayı kaldır, bloklar tick tick gitsin
                else if (tick < FAZE_BITIS) {
                    // The drain goes one layer per tick: tick 698 handles relY -19 and tick 736
                    // handles relY 19.
                    int relY = suAlt + (tick - FAZD_BITIS); // -19'dan 19'a
                    for (int x = suAlt; x <= suUst; x++)
                        for (int z = suAlt; z <= suUst; z++) {
                            var pos = merkez.m_7918_(x, relY, z);
                            // yalnız alanın koyduğu su kalkar, doğal su kalır
                            if (!eskiBloklar.containsKey(pos) || !world.m_8055_(pos).m_60713_(Blocks.f_49990_)) continue;
                            world.m_46597_(pos, eskiBloklar.getOrDefault(pos,
                                    Blocks.f_50016_.m_49966_()));
                            CompoundTag veri = eskiVeriler.remove(pos);
                            if (veri != null) world.m_7702_(pos).m_142466_(veri);
                        }
                    return false;
                }

                // FAZ E — bekle
                else if (tick < FAZF_BITIS) {
                    return false;
                }

                // FAZ F — duvarlar üstten alta doğru gitsin (her tick bir katman)
                else if (tick < FAZG_BITIS) {
                    // The walls come down from the top: tick 747 handles relY 20 and tick 787
                    // handles relY -20. The 41-by-41 scan also covers the floor cells, so they are
                    // restored here too.
                    int relY = duvarUst - (tick - FAZF_BITIS); // 20'den -20'ye
                    for (int x = duvarAlt; x <= duvarUst; x++)
                        for (int z = duvarAlt; z <= duvarUst; z++) {
                            var pos = merkez.m_7918_(x, relY, z);
                            if (!eskiBloklar.containsKey(pos)) continue; // önceden duran aynı bloklar kalır
                            var s = world.m_8055_(pos);
                            // Only recorded cells that still hold a wall or floor block are
                            // restored. A recorded cell now holding anything else is left as it
                            // is.
                            if (s.m_60713_(Blocks.f_50723_)
                                    || s.m_60713_(ModBloklar.OKYANUS_DUVARI.get())
                                    || s.m_60713_(ModBloklar.OKYANUS_ZEMINI.get())) {
                                world.m_46597_(pos, eskiBloklar.getOrDefault(pos,
                                        Blocks.f_50016_.m_49966_()));
                                CompoundTag veri = eskiVeriler.remove(pos);
                                if (veri != null) world.m_7702_(pos).m_142466_(veri);
                                world.m_8767_(ParticleTypes.f_123786_,
                                        pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 2, 0.2, 0.2, 0.2, 0.02);
                            }
                        }
                    return false;
                }

                // FAZ F2 — kalan okyanus bloklarını da tek tek kaldır
                else if (tick < FAZG_BITIS + alanBloklar.size()) {
                    List<BlockPos> liste = new ArrayList<>(alanBloklar);
                    int index = tick - FAZG_BITIS;
                    if (index < liste.size()) {
                        var pos = liste.get(index);
                        var s = world.m_8055_(pos);
                        // zemin, duvar, su veya hava varsa kaldır
                        if (s.m_60713_(Blocks.f_49990_)
                                || s.m_60713_(Blocks.f_50723_)
                                || s.m_60713_(ModBloklar.OKYANUS_DUVARI.get())
                                || s.m_60713_(ModBloklar.OKYANUS_ZEMINI.get())
                                || s.m_60795_()) {
                            world.m_46597_(pos, eskiBloklar.getOrDefault(pos,
                                    Blocks.f_50016_.m_49966_()));
                            CompoundTag veri = eskiVeriler.remove(pos);
                            if (veri != null) world.m_7702_(pos).m_142466_(veri);
                        }
                    }
                    return false;
                }

                // FAZ G — bitir
                oyuncu.m_21195_(MobEffects.f_19593_);
                oyuncu.m_21195_(MobEffects.f_19600_);
                oyuncu.m_21195_(MobEffects.f_19596_);
                oyuncu.m_21195_(MobEffects.f_19611_);
                oyuncu.m_21195_(MobEffects.f_19606_);
                world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                        SoundEvents.f_11776_, SoundSource.PLAYERS, 2.5f, 1.4f);
                world.m_8767_(ParticleTypes.f_123812_,
                        oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), 5, 5, 5, 5, 0.1);

                ModOlaylari.alanGeriAlmalari.remove(oyuncu.m_20148_());
                return true;
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
