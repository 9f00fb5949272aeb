/*
 * Handles an empty client request to throw the spider staff's hook. On the server thread it checks
 * that the sender holds the staff. It then spawns a SpiderKanca owned by the sender at the
 * sender's position, launches it along the sender's pitch and yaw, and plays a sound at the
 * sender.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.SpiderKanca;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class SpiderAgiAtPaketi {

    /**
     * The packet carries no payload; the server reads everything it needs from the sender.
     */
    public static void encode(SpiderAgiAtPaketi paket, FriendlyByteBuf buf) {}

    public static SpiderAgiAtPaketi decode(FriendlyByteBuf buf) {
        return new SpiderAgiAtPaketi();
    }

    public static void handle(SpiderAgiAtPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Requests are dropped unless the held item is the staff. No cooldown is checked or
            // set here.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.SPIDER_STAFF.get()) return;

            SpiderKanca kanca = new SpiderKanca(oyuncu.m_9236_(), oyuncu);
            kanca.m_6034_(oyuncu.m_20185_(), oyuncu.m_20188_(), oyuncu.m_20189_());
            kanca.m_37251_(oyuncu, oyuncu.m_146909_(), oyuncu.m_146908_(), 0f, 2.5f, 0.5f);
            oyuncu.m_9236_().m_7967_(kanca);

            // Fırlatma sesi
            oyuncu.m_9236_().m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11941_, SoundSource.PLAYERS, 1f, 0.5f);
        });
        ctx.get().setPacketHandled(true);
    }
}
