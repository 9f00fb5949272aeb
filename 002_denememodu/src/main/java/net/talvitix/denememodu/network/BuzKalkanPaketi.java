/*
 * Raises or lowers a hollow ice sphere around the player, chosen by the boolean in the message.
 * Starting computes the shell, sorts it bottom up and schedules placement of five positions per
 * tick. Stopping takes the player's set out of the shared map and schedules removal of five per
 * tick, top down. The static map keyed by player UUID links the two paths: an entry means a shield
 * exists, and its set lists the positions the shield itself filled.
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

import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

// ─── Buz Kalkanı: küre kabuğu her tickte 5 blok büyüyerek örülür ─
public class BuzKalkanPaketi {

    private final boolean basladi;  // true = kalkan aç, false = kalkanı indir

    public BuzKalkanPaketi(boolean basladi) {
        this.basladi = basladi;
    }

    public static void encode(BuzKalkanPaketi paket, FriendlyByteBuf b) {
        b.writeBoolean(paket.basladi);
    }

    public static BuzKalkanPaketi decode(FriendlyByteBuf b) {
        return new BuzKalkanPaketi(b.readBoolean());
    }

    // Oyuncu başına aktif kalkanın konulan blokları
    public static final Map<UUID, Set<BlockPos>> aktifKalkanlar = new HashMap<>();

    public static void handle(BuzKalkanPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            UUID uuid = oyuncu.m_20148_();

            if (paket.basladi) {
                // Zaten aktifse tekrar başlatma
                if (aktifKalkanlar.containsKey(uuid)) return;

                Set<BlockPos> kalkanBloklar = new HashSet<>();
                BlockPos merkez = oyuncu.m_20183_();
                int yaricap = 3;

                // Küre yüzeyindeki blokları hesapla (dolgu değil, sadece kabuk)
                List<BlockPos> kureBloklar = new ArrayList<>();
                for (int x = -yaricap; x <= yaricap; x++) {
                    for (int y = -yaricap; y <= yaricap; y++) {
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double mesafe = Math.sqrt(x*x + y*y + z*z);
                            // Tam kabuk: yarıçap - 0.5 ile yarıçap + 0.5 arasındaki bloklar
                            if (mesafe >= yaricap - 0.5 && mesafe <= yaricap + 0.5) {
                                kureBloklar.add(merkez.m_7918_(x, y, z));
                            }
                        }
                    }
                }
                // En alttan yukarı doğru sırala (büyüme efekti)
                kureBloklar.sort((a, b) -> Integer.compare(a.m_123342_(), b.m_123342_()));

                aktifKalkanlar.put(uuid, kalkanBloklar);

                // Her tickte 5 blok ekle
                TickZamanlayici.ekle(tick -> {
                    // A stop before growth ends removes the entry, so this callback clears every
                    // ice or blue ice position it recorded and finishes.
                    if (!aktifKalkanlar.containsKey(uuid)) {
                        // Kalkan kaldırıldı → konulan blokları temizle
                        for (BlockPos pos : kalkanBloklar) {
                            BlockState s = world.m_8055_(pos);
                            if (s.m_60713_(Blocks.f_50354_) || s.m_60713_(Blocks.f_50568_))
                                world.m_46597_(pos, Blocks.f_50016_.m_49966_());
                        }
                        return true;
                    }
                    // Batches index the sorted list by tick, so tick 2 covers indices 10 to 14 and
                    // the last batch may be short. This assumes tick starts at 0 and rises by one.
                    int baslangic = tick * 5;
                    int bitis = Math.min(baslangic + 5, kureBloklar.size());
                    for (int i = baslangic; i < bitis; i++) {
                        BlockPos pos = kureBloklar.get(i);
                        // Only air is replaced, and only replaced positions are recorded, so
                        // blocks that were already there are never removed later.
                        if (world.m_8055_(pos).m_60795_()) {
                            // Her 3 blokta 1'i mavi buz — deterministik
                            boolean maviMi = (pos.m_123341_() + pos.m_123342_() + pos.m_123343_()) % 3 == 0;
                            world.m_46597_(pos,
                                maviMi ? Blocks.f_50568_.m_49966_()
                                       : Blocks.f_50354_.m_49966_());
                            kalkanBloklar.add(pos);
                        }
                    }
                    if (tick == 0) {
                        world.m_6263_(null, merkez.m_123341_(), merkez.m_123342_(), merkez.m_123343_(),
                            SoundEvents.f_11986_, SoundSource.PLAYERS, 1.5f, 0.6f);
                    }
                    return bitis >= kureBloklar.size();
                });

            } else {
                // Kalkanı indir
                Set<BlockPos> kalkanBloklar = aktifKalkanlar.remove(uuid);
                if (kalkanBloklar == null) return;

                // The set is copied into a list so it can be ordered by descending Y, then walked
                // five per tick with the same tick indexing as growth.
                List<BlockPos> sirali = new ArrayList<>(kalkanBloklar);
                // Yukarıdan aşağıya sil (tersine büyüme)
                sirali.sort((a, b) -> Integer.compare(b.m_123342_(), a.m_123342_()));

                TickZamanlayici.ekle(tick -> {
                    int baslangic = tick * 5;
                    int bitis = Math.min(baslangic + 5, sirali.size());
                    for (int i = baslangic; i < bitis; i++) {
                        BlockPos pos = sirali.get(i);
                        BlockState s = world.m_8055_(pos);
                        // Only ice and blue ice are cleared, so a recorded spot since refilled
                        // with another block is left alone.
                        if (s.m_60713_(Blocks.f_50354_) || s.m_60713_(Blocks.f_50568_))
                            world.m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }
                    if (tick == 0) {
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_11983_, SoundSource.PLAYERS, 1.5f, 0.8f);
                    }
                    return bitis >= sirali.size();
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
