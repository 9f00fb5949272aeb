/*
 * Server-side handler for a packet that carries no data. When the sender holds REALITY_STAFF and
 * that item is not cooling down, it randomly replaces blocks in a cube around the sender, spawns
 * ten mobs nearby, and points nearby mobs at random players in range. It then puts the held item
 * on a 200-tick cooldown. encode writes nothing and decode returns a fresh instance, so every
 * input comes from the sender's server-side state. All world changes happen inside enqueueWork,
 * which Forge runs on the main server thread.
 */
package net.talvitix.denememodu.network;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class RealityPaketi {

    public static void encode(RealityPaketi paket, FriendlyByteBuf buf) {}
    public static RealityPaketi decode(FriendlyByteBuf buf) {
        return new RealityPaketi();
    }

    // Rastgele blok listesi
    private static final List<net.minecraft.world.level.block.Block> BLOKLAR = Arrays.asList(
            Blocks.f_50069_, Blocks.f_50493_, Blocks.f_49992_,
            Blocks.f_49994_, Blocks.f_49999_, Blocks.f_50080_, Blocks.f_50074_,
            Blocks.f_50090_, Blocks.f_50141_, Blocks.f_50056_,
            Blocks.f_50126_, Blocks.f_50450_, Blocks.f_50135_,
            Blocks.f_50134_, Blocks.f_50259_
    );

    public static void handle(RealityPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            // Without a sending player there is no position or held item to work from, so nothing
            // happens.
            if (oyuncu == null) return;
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.REALITY_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.REALITY_STAFF.get())) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            Random random = new Random();

            // 1. Terrain shift (blok yeniden dağıtma)
            for (int x = -15; x <= 15; x++) {
                for (int y = -15; y <= 15; y++) {
                    for (int z = -15; z <= 15; z++) {
                        // %30 şansla değiştir
                        if (random.nextFloat() < 0.30f) {
                            // Offsets are relative to the sender's block position, so the cube is
                            // 31 blocks per side and holds 29,791 positions. About 30% of them,
                            // roughly 8,900, pass the roll above and reach this point.
                            BlockPos pos = oyuncu.m_20183_().m_7918_(x, y, z);
                            // Hava olan yerleri değiştirme
                            if (!serverLevel.m_46859_(pos)) {
                                // nextInt(15) yields 0..14, so each of the 15 listed blocks is
                                // equally likely. A position may receive the same block it already
                                // holds.
                                Block randomBlok = BLOKLAR.get(random.nextInt(BLOKLAR.size()));
                                serverLevel.m_46597_(pos, randomBlok.m_49966_());
                            }
                        }
                    }
                }
            }

            // 2. Hayvan istilası
            EntityType<?>[] hayvanlar = {
                    EntityType.f_20557_, EntityType.f_20520_, EntityType.f_20555_,
                    EntityType.f_20510_, EntityType.f_20457_
            };

            // Ten spawn attempts. Each picks one of the five types and an x/z offset in [-15, 15)
            // from nextDouble()*30-15; for example, a draw of 0.5 gives an offset of 0. Height is
            // the sender's own y.
            for (int i = 0; i < 10; i++) {
                EntityType<?> randomHayvan = hayvanlar[random.nextInt(hayvanlar.length)];
                double hx = oyuncu.m_20185_() + (random.nextDouble() * 30 - 15);
                double hz = oyuncu.m_20189_() + (random.nextDouble() * 30 - 15);

                // The result is cast to Mob, and spawning is skipped for that attempt when
                // creation returns null.
                Mob hayvan = (Mob) randomHayvan.m_20615_(serverLevel);
                if (hayvan != null) {
                    hayvan.m_6034_(hx, oyuncu.m_20186_(), hz);
                    serverLevel.m_7967_(hayvan);
                }
            }

            // 3. Rahatsız edilmiş mobların saldırganlık döngüsü
            AABB alan = oyuncu.m_20191_().m_82400_(30.0);
            // Both lists come from one box, the sender's bounding box grown by 30 on every side.
            // The sender is among the players found.
            List<Mob> moblar = serverLevel.m_45976_(Mob.class, alan);
            List<Player> oyuncular = serverLevel.m_45976_(Player.class, alan);

            for (Mob mob : moblar) {
                if (!oyuncular.isEmpty()) {
                    // One player is drawn per mob. When the draw lands on the sender, that mob is
                    // left unchanged, so with only the sender in range no mob gets a new target.
                    Player hedefOyuncu = oyuncular.get(random.nextInt(oyuncular.size()));
                    if (hedefOyuncu != oyuncu) {
                        mob.m_6710_(hedefOyuncu);
                    }
                }
            }

            // 4. Eldeki eşyaya bekleme süresi koy (tekrar kullanılamasın)
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 200);
        });
        // This is set outside the queued lambda, so the packet counts as handled even when a check
        // inside returns early.
        ctx.get().setPacketHandled(true);
    }
}
