/*
 * Handles an empty client packet on the server by launching 200 to 220 primed TNT entities from
 * just above the sender, then playing a sound and calling m_41524_ with 800. encode writes nothing
 * and decode makes a fresh instance, so all behavior sits in handle, whose work is queued through
 * enqueueWork.
 */
package net.talvitix.denememodu.network;

import java.util.Random;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraftforge.network.NetworkEvent;

public class TntNovaPaketi {

    public static void encode(TntNovaPaketi paket, FriendlyByteBuf buf) {}
    public static TntNovaPaketi decode(FriendlyByteBuf buf) { return new TntNovaPaketi(); }

    public static void handle(TntNovaPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Returns before spawning anything unless m_21205_().m_41720_() is TNT_STAFF and
            // m_41519_ for TNT_STAFF is false, so a packet sent in any other state does nothing.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.TNT_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.TNT_STAFF.get())) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            Random random = new Random();

            // Havaya fırlatılacak TNT sayısı: 200 ila 220 arası
            int tntSayisi = 200 + random.nextInt(21);

            for (int i = 0; i < tntSayisi; i++) {
                // TNT'yi oyuncunun başının az üzerinde doğuruyoruz
                PrimedTnt tnt = new PrimedTnt(serverLevel, oyuncu.m_20185_(), oyuncu.m_20186_() + 1.0, oyuncu.m_20189_(), oyuncu);

                // Rastgele yönlere ve yüksek hızlara fırlatıyoruz
                double hizX = (random.nextDouble() - 0.5) * 4.0;
                // The X and Z parts come from (nextDouble - 0.5) * 4.0, ranging from -2.0 to just
                // under 2.0, while Y ranges from 1.0 to just under 4.0, so no TNT starts with a
                // downward speed.
                double hizY = (random.nextDouble() * 3.0) + 1.0; // Hepsi havaya doğru uçsun
                double hizZ = (random.nextDouble() - 0.5) * 4.0;
                tnt.m_20334_(hizX, hizY, hizZ);

                // Fitil süresi: 120 ila 159 tick arası
                tnt.m_32085_(120 + random.nextInt(40));

                serverLevel.m_7967_(tnt);
            }

            // Oyuncunun konumunda ses çal
            serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_12512_, SoundSource.PLAYERS, 2.0F, 0.5F);

            // Silahı 40 saniye (800 tick) sustur
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 800);
        });
        // Marked handled straight after queueing; the queued work itself runs afterwards.
        ctx.get().setPacketHandled(true);
    }
}
