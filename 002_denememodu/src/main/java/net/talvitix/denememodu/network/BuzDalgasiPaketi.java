/*
 * Precomputes every ice position first, then hands timed callbacks to TickZamanlayici: one per
 * column for placement, effects and knockback, and one for cleanup. The callbacks only read the
 * lists built beforehand, so placing and removing use the same positions. The ice staff cooldown,
 * which the ice spike packet also checks and sets, gates the cast.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

// ─── Buz dalgası: bakış yönünde 7 buz kolonu sırayla yükselir ───
// Her kolon bir öncekinden bir blok daha yüksek (1'den 7'ye) — dalga dalga ilerleme hissi.
// 8 saniye sonra hâlâ buz olan bloklar topluca kaldırılır.
public class BuzDalgasiPaketi {

    public static void encode(BuzDalgasiPaketi paket, FriendlyByteBuf buf) {}

    public static BuzDalgasiPaketi decode(FriendlyByteBuf buf) {
        return new BuzDalgasiPaketi();
    }

    public static void handle(BuzDalgasiPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // A cast during cooldown returns silently, placing nothing and leaving the running
            // cooldown unchanged.
            if (oyuncu.m_36335_().m_41519_(ModItemleri.BUZ_ASASİ.get())) return;
            if (!(oyuncu.m_9236_() instanceof ServerLevel world)) return;

            // Bakış yönünü XZ düzlemine indir (yatay yön)
            float yaw = oyuncu.m_146908_();
            // Converts yaw from degrees to radians and takes -sin and cos as a horizontal unit
            // direction. Yaw 0 gives (0, +1), so columns step along +Z, and yaw 90 gives (-1, 0).
            double dirX = -Mth.m_14031_(yaw * 0.017453292F);
            double dirZ =  Mth.m_14089_(yaw * 0.017453292F);

            BlockPos baslangic = oyuncu.m_20183_();
            final int KOLON_SAYISI = 7;     // yükseklik 1'den 7'ye
            final int GECIKME_TICK = 3;     // her kolon bir öncekinden 3 tick sonra

            // Her kolonun blok pozisyonlarını önceden hesapla
            List<List<BlockPos>> kolonlar = new ArrayList<>();
            List<BlockPos> tumBuzlar = new ArrayList<>();  // erime takibi için tüm bloklar

            for (int k = 0; k < KOLON_SAYISI; k++) {
                int yukseklik = k + 1;    // 1, 2, 3, 4, 5, 6, 7
                // Column k sits k+1 steps along the direction, measured from the block centre and
                // then floored. With yaw 0 from block (10, y, 10), the columns land at z 11 to 17.
                double tx = baslangic.m_123341_() + dirX * (k + 1) + 0.5;
                double tz = baslangic.m_123343_() + dirZ * (k + 1) + 0.5;
                int tX = (int) Math.floor(tx), tZ = (int) Math.floor(tz);
                // Each column starts at the heightmap surface of its own X/Z, so the wave follows
                // uneven ground rather than the player's height.
                int tY = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, tX, tZ);

                List<BlockPos> kolon = new ArrayList<>();
                for (int y = 0; y < yukseklik; y++) {
                    BlockPos bp = new BlockPos(tX, tY + y, tZ);
                    kolon.add(bp);
                    // The flat list collects all 28 positions (1+2+...+7) for the cleanup
                    // callback.
                    tumBuzlar.add(bp);
                }
                kolonlar.add(kolon);
            }

            // Her kolon için ayrı zamanlanmış çağrı — gecikmeli sıralı açılım
            for (int k = 0; k < KOLON_SAYISI; k++) {
                final int kolonIdx = k;
                final int tickGecikmesi = k * GECIKME_TICK;
                TickZamanlayici.ekle(tick -> {
                    // A column acts only on the call where tick equals its delay (0, 3, ... 18)
                    // and reports true for any later tick. It therefore relies on the tick values
                    // passing through each integer.
                    if (tick < tickGecikmesi) return false;
                    if (tick > tickGecikmesi) return true;

                    List<BlockPos> kolon = kolonlar.get(kolonIdx);
                    for (BlockPos bp : kolon) {
                        // Only air or replaceable blocks become ice, so solid terrain inside a
                        // column stays.
                        if (world.m_46859_(bp) || world.m_8055_(bp).m_247087_()) {
                            // Boş ya da değiştirilebilir yere buz koy — sonra topluca kaldırılacak
                            world.m_46597_(bp, Blocks.f_50354_.m_49966_());
                        }
                    }
                    // Kolon açıldı ses ve parçacık efekti — her kolonda farklı pitch
                    BlockPos ilk = kolon.get(0);
                    world.m_6263_(null, ilk.m_123341_(), ilk.m_123342_(), ilk.m_123343_(),
                        SoundEvents.f_11986_, SoundSource.BLOCKS, 1.0f, 0.8f + kolonIdx * 0.06f);
                    // Kolonun üstünde parçacık efekti
                    world.m_8767_(ParticleTypes.f_175821_,
                        ilk.m_123341_() + 0.5, ilk.m_123342_() + kolon.size() + 0.5, ilk.m_123343_() + 0.5,
                        15, 0.4, 0.3, 0.4, 0.15);
                    world.m_8767_(ParticleTypes.f_123754_,
                        ilk.m_123341_() + 0.5, ilk.m_123342_() + kolon.size() + 0.5, ilk.m_123343_() + 0.5,
                        8, 0.3, 0.2, 0.3, 0.3);

                    // Kolonun tepesi çevresindeki canlılar: 8 hasar ver + havaya fırlat
                    BlockPos tepeBp = kolon.get(kolon.size() - 1);
                    // The box is 2.6 wide on X and Z, centred on the top block, and reaches from
                    // 0.5 below it to 2.5 above.
                    AABB alan = new AABB(
                        tepeBp.m_123341_() - 0.8, tepeBp.m_123342_() - 0.5, tepeBp.m_123343_() - 0.8,
                        tepeBp.m_123341_() + 1.8, tepeBp.m_123342_() + 2.5, tepeBp.m_123343_() + 1.8
                    );
                    for (LivingEntity hedef : world.m_6443_(LivingEntity.class, alan,
                            e -> e.m_6084_() && e != oyuncu)) {
                        hedef.m_6469_(world.m_269111_().m_269075_(oyuncu), 8.0f);
                        // Each target takes 8 damage attributed to the player, keeps 30% of its
                        // horizontal speed, and gets an upward speed between 0.9 and 1.2.
                        double yukariGuc = 0.9 + Math.random() * 0.3;
                        hedef.m_20334_(
                            hedef.m_20184_().f_82479_ * 0.3,
                            yukariGuc,
                            hedef.m_20184_().f_82481_ * 0.3
                        );
                        hedef.f_19864_ = true;
                        hedef.f_19789_ = 0;
                    }
                    return true;
                });
            }

            // 8 saniye sonra toplu erime: hâlâ buz olan blokları kaldır
            final int ERIME_TICK = 160;  // 8 saniye
            // Waits 160 ticks, well past the last column at 18. Listed positions still holding ice
            // become air, and changed ones are skipped.
            TickZamanlayici.ekle(tick -> {
                if (tick < ERIME_TICK) return false;
                for (BlockPos bp : tumBuzlar) {
                    if (world.m_8055_(bp).m_60713_(Blocks.f_50354_)) {
                        world.m_46597_(bp, Blocks.f_50016_.m_49966_());
                    }
                }
                return true;
            });

            // The 100-tick cooldown starts when the cast is accepted, not when the last column
            // rises.
            oyuncu.m_36335_().m_41524_(ModItemleri.BUZ_ASASİ.get(), 100);
        });
        ctx.get().setPacketHandled(true);
    }
}
