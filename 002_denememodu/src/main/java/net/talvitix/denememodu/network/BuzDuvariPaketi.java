/*
 * Builds a three by three wall of one block type two blocks ahead in the player's facing, filling
 * only air positions. It then puts the held main-hand item on a 100-tick cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkEvent;

// ─── Yardımcı: Oyuncunun önüne 3 genişliğinde, 3 yüksekliğinde buz duvarı ──────
public class BuzDuvariPaketi {

    public static void encode(BuzDuvariPaketi paket, FriendlyByteBuf buf) {}

    public static BuzDuvariPaketi decode(FriendlyByteBuf buf) {
        return new BuzDuvariPaketi();
    }

    public static void handle(BuzDuvariPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            BlockPos merkez = oyuncu.m_20183_()
                .m_5484_(oyuncu.m_6350_(), 2);
            for (int y = 0; y < 3; y++) {
                for (int x = -1; x <= 1; x++) {
                    // Bakış yönüne dik doğrultuda yan yana bloklar
                    BlockPos pos = merkez.m_7918_(
                        oyuncu.m_6350_().m_122431_() * x, y,
                        oyuncu.m_6350_().m_122429_() * -x);
                    // Occupied positions are skipped, so the wall has gaps wherever blocks already
                    // stand.
                    if (oyuncu.m_9236_().m_46859_(pos))
                        oyuncu.m_9236_().m_46597_(pos, Blocks.f_50126_.m_49966_());
                }
            }
            oyuncu.m_36335_().m_41524_(
                oyuncu.m_21205_().m_41720_(), 100);
        });
        ctx.get().setPacketHandled(true);
    }
}
