/*
 * Carries no payload and, on receipt, moves the sending player on the server back to the first
 * stored position in TimeStaff's history for that player. The player's m_20148_ value is the key
 * for that history. Particles and a sound follow the move. Handling is queued to the main thread
 * through enqueueWork, while the packet is marked handled at once.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayDeque;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.TimeStaff;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class ZamanGeriIsinlaPaketi {

    /**
     * Encode writes nothing and decode reads nothing, so the message's arrival is the only signal.
     * Any added field needs matching changes in both methods.
     */
    public static void encode(ZamanGeriIsinlaPaketi p, FriendlyByteBuf b) {}
    public static ZamanGeriIsinlaPaketi decode(FriendlyByteBuf b) { return new ZamanGeriIsinlaPaketi(); }

    public static void handle(ZamanGeriIsinlaPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            ArrayDeque<double[]> gecmis = TimeStaff.getKonumGecmisi(oyuncu.m_20148_());
            // Without a sender or a non-empty history the packet has no effect. The head entry is
            // read with peekFirst, which leaves it in the deque, so repeated packets return to the
            // same point.
            if (gecmis == null || gecmis.isEmpty()) return;

            // En eski konuma git
            double[] eskiKonum = gecmis.peekFirst();

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();

            // Işınla
            oyuncu.m_6021_(eskiKonum[0], eskiKonum[1], eskiKonum[2]);

            // Efektler
            world.m_8767_(ParticleTypes.f_123789_,
                    oyuncu.m_20185_(), oyuncu.m_20186_() + 1, oyuncu.m_20189_(),
                    80, 0.5, 1.0, 0.5, 0.1);
            // The effects read the player's coordinates after the m_6021_ call, so they appear at
            // the destination, not the starting point.
            world.m_6263_(null,
                    oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11852_,
                    SoundSource.PLAYERS, 1.0f, 1.5f);
        });
        ctx.get().setPacketHandled(true);
    }
}
