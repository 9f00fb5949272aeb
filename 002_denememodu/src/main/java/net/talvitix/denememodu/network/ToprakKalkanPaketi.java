/*
 * Builds and removes a hollow ball of blocks around the sending player, with the packet's one flag
 * choosing which. A true flag computes the shell offsets, records the player's UUID in
 * aktifKalkanlar and kalkanDunyalari, and gives TickZamanlayici a callback that places five shell
 * blocks per call, plus a light cube on the first call. A false flag takes both entries out and
 * schedules a top-down removal of every recorded position. Because the placing callback checks
 * aktifKalkanlar on each call, a false packet that arrives mid-build also makes that callback
 * clear what it placed and stop.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class ToprakKalkanPaketi {

    /**
     * The only payload: encode writes it as one boolean and decode rebuilds the packet from that
     * boolean.
     */
    private final boolean basladi; // true ise kalkan açılır, false ise kapanır

    public ToprakKalkanPaketi(boolean basladi) {
        this.basladi = basladi;
    }

    public static void encode(ToprakKalkanPaketi paket, FriendlyByteBuf buf) {
        buf.writeBoolean(paket.basladi);
    }

    public static ToprakKalkanPaketi decode(FriendlyByteBuf buf) {
        return new ToprakKalkanPaketi(buf.readBoolean());
    }

    // Hangi oyuncunun hangi blokları dizdiğini hatırlamak için haritamız
    public static final java.util.Map<java.util.UUID, java.util.Set<net.minecraft.core.BlockPos>> aktifKalkanlar = new java.util.HashMap<>();
    // Kalkanın kurulduğu dünya (oyuncu boyut değiştirse de oradan kaldırılır)
    private static final java.util.Map<java.util.UUID, net.minecraft.server.level.ServerLevel> kalkanDunyalari = new java.util.HashMap<>();

    public static void handle(ToprakKalkanPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            var oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            net.minecraft.server.level.ServerLevel world = (net.minecraft.server.level.ServerLevel) oyuncu.m_9236_();
            java.util.UUID uuid = oyuncu.m_20148_();

            if (paket.basladi) {
                // "Bir daha bas" korumamız (Zaten açıksa işlem yapma)
                if (aktifKalkanlar.containsKey(uuid)) return;

                // Holds only positions this code actually filled, which limits both removal paths
                // to them.
                java.util.Set<net.minecraft.core.BlockPos> kalkanBloklar = new java.util.HashSet<>();
                net.minecraft.core.BlockPos merkez = oyuncu.m_20183_();
                int yaricap = 3;
                java.util.List<net.minecraft.core.BlockPos> kureBloklar = new java.util.ArrayList<>();

                // 1. Küreyi hesaplayıp listeye dolduruyoruz
                for (int x = -yaricap; x <= yaricap; x++) {
                    for (int y = -yaricap; y <= yaricap; y++) {
                        for (int z = -yaricap; z <= yaricap; z++) {
                            double mesafe = Math.sqrt(x * x + y * y + z * z);
                            // Keeps offsets at distance 2.5 to 3.5; for integer offsets this means
                            // squared distance 8 to 12, since 7 is not a sum of three squares.
                            // That gives 98 positions, such as (3,0,0), (2,2,1) and (2,2,2).
                            if (mesafe >= 2.5 && mesafe <= 3.5) {
                                kureBloklar.add(merkez.m_7918_(x, y, z));
                            }
                        }
                    }
                }
                // En alttaki katmandan tepeye doğru sıralıyoruz (Alttan üste örmek için)
                kureBloklar.sort((a, b) -> Integer.compare(a.m_123342_(), b.m_123342_()));

                // Haritaya kaydediyoruz
                aktifKalkanlar.put(uuid, kalkanBloklar);
                // Both maps are filled before the callback is scheduled, because each of its calls
                // first looks up the UUID and would take a missing entry as a cancel.
                kalkanDunyalari.put(uuid, world);

                // 2. Sıralı Blok Yerleştirme (Tick saatini kullanarak her tick'te 5 blok dizeceğiz)
                net.talvitix.denememodu.util.TickZamanlayici.ekle(tick -> {
                    if (!aktifKalkanlar.containsKey(uuid)) {
                        // Oyuncu o blokları dizerken kalkanı iptal etti ("Bir daha bas" basıldı).
                        // O ana kadar dizdiği ışıkları ve toprakları anında temizle ki arkada çöp kalmasın.
                        for (net.minecraft.core.BlockPos pos : kalkanBloklar) {
                            net.minecraft.world.level.block.state.BlockState s = world.m_8055_(pos);
                            // A recorded position is cleared only if it still holds one of the two
                            // placed block types, so anything else put there since is left alone.
                            if (s.m_60713_(net.minecraft.world.level.block.Blocks.f_50493_) || s.m_60713_(net.minecraft.world.level.block.Blocks.f_152480_)) {
                                world.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_()); // Hava yap
                            }
                        }
                        return true; // İşlemi bitir
                    }

                    // The tick value works as a batch index: call 0 handles entries 0-4 and call 3
                    // handles 15-19. With 98 entries, call 19 handles 95-97, bitis reaches 98 and
                    // the callback returns true.
                    int baslangic = tick * 5;
                    int bitis = Math.min(baslangic + 5, kureBloklar.size()); // Her tick'te en fazla 5 blok

                    for (int i = baslangic; i < bitis; i++) {
                        net.minecraft.core.BlockPos pos = kureBloklar.get(i);
                        // Occupied spots are skipped and not recorded, so the shell has gaps
                        // wherever other blocks stand.
                        if (world.m_8055_(pos).m_60795_()) { // Eğer oradaki yer boşsa koy
                            world.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50493_.m_49966_());
                            kalkanBloklar.add(pos);
                        }
                    }

                    // İlk tick'te içeriye 3x3x3 ışık ekle
                    if (tick == 0) {
                        // The 3x3x3 cube around the starting position fills only spots that pass
                        // the same check, and each filled spot is recorded so that both removal
                        // paths clear it too.
                        for (int x = -1; x <= 1; x++) {
                            for (int y = -1; y <= 1; y++) {
                                for (int z = -1; z <= 1; z++) {
                                    net.minecraft.core.BlockPos isikPos = merkez.m_7918_(x, y, z);
                                    if (world.m_8055_(isikPos).m_60795_()) {
                                        world.m_46597_(isikPos, net.minecraft.world.level.block.Blocks.f_152480_.m_49966_()
                                                .m_61124_(net.minecraft.world.level.block.LightBlock.f_153657_, 15));
                                        kalkanBloklar.add(isikPos);
                                    }
                                }
                            }
                        }
                        // İlk açılışta bir ses
                        world.m_6263_(null, merkez.m_123341_(), merkez.m_123342_(), merkez.m_123343_(), SoundEvents.f_12447_, SoundSource.PLAYERS, 1.5F, 0.5F);
                    }

                    return bitis >= kureBloklar.size(); // Eğer listenin sonuna geldiysek true döndürüp saati durdur
                });

            } else {
                // KALKANIN SÖNMESİ (Bir daha bas)
                java.util.Set<net.minecraft.core.BlockPos> kalkanBloklar = aktifKalkanlar.remove(uuid);
                // A false packet with no active shield, such as a repeated press, exits here
                // without scheduling anything.
                if (kalkanBloklar == null) return;
                net.minecraft.server.level.ServerLevel kalkanDunyasi = kalkanDunyalari.remove(uuid);

                // Silerken üstten alta doğru yıkılsın diye listeyi ters sıralıyoruz
                java.util.List<net.minecraft.core.BlockPos> sirali = new java.util.ArrayList<>(kalkanBloklar);
                sirali.sort((a, b) -> Integer.compare(b.m_123342_(), a.m_123342_()));

                net.talvitix.denememodu.util.TickZamanlayici.ekle(tick -> {
                    // Same five-per-call batching as placing: 98 shell positions plus at most 27
                    // light spots take at most 25 calls.
                    int baslangic = tick * 5;
                    int bitis = Math.min(baslangic + 5, sirali.size());

                    for (int i = baslangic; i < bitis; i++) {
                        net.minecraft.core.BlockPos pos = sirali.get(i);
                        net.minecraft.world.level.block.state.BlockState s = kalkanDunyasi.m_8055_(pos);
                        if (s.m_60713_(net.minecraft.world.level.block.Blocks.f_50493_) || s.m_60713_(net.minecraft.world.level.block.Blocks.f_152480_)) {
                            kalkanDunyasi.m_46597_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_()); // Toprak veya ışık hâlâ duruyorsa havaya çevir
                        }
                    }

                    if (tick == 0) {
                        world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_12442_, SoundSource.PLAYERS, 1.5F, 0.8F);
                    }

                    return bitis >= sirali.size();
                });
            }
        });
        // As in the other packets, the packet is marked handled before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
