/*
 * Server-side handler for a teleport request packet that carries no data, so encode writes nothing
 * and decode just builds a new instance. Queued work checks that the sender holds the teleport
 * sword and that it is off cooldown. It then ray-traces up to 20 blocks along the player's view,
 * moves the player to the adjusted hit point, plays a sound and starts the cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class IsinlanPaketi {

    public static void encode(IsinlanPaketi paket, FriendlyByteBuf buf) {}
    public static IsinlanPaketi decode(FriendlyByteBuf buf) {
        return new IsinlanPaketi();
    }

    public static void handle(IsinlanPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender(); // Paketi gönderen oyuncu
            if (oyuncu == null) return;
            // With no payload to trust, the held item and cooldown are rechecked from server
            // state.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.İSİNLANAN_KİLİC.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.İSİNLANAN_KİLİC.get())) return;

            // If no block is hit, the location is the end of the 20-block ray, so the player is
            // still moved into open air.
            HitResult sonuc = oyuncu.m_19907_(20.0D, 0.0F, false);
            Vec3 hedef = sonuc.m_82450_();
            // Blok yüzüne değil önüne: duvardan yarım blok geri, tavanın boyu kadar altına
            if (sonuc.m_6662_() == HitResult.Type.BLOCK) {
                Direction yuz = ((BlockHitResult) sonuc).m_82434_();
                // Example: an east face hit at x = 10.0 gives x = 10.5, and a ceiling hit from
                // below at y = 64 with a 1.8-tall player gives y = 62.2.
                hedef = hedef.m_82520_(yuz.m_122429_() * 0.5D, yuz == Direction.DOWN ? -oyuncu.m_20206_() : 0.0D, yuz.m_122431_() * 0.5D);
            }

            oyuncu.m_6021_(hedef.f_82479_, hedef.f_82480_, hedef.f_82481_);
            oyuncu.m_9236_().m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // 100 ticks, about five seconds, is what the cooldown check above reads.
            oyuncu.m_36335_().m_41524_(ModItemleri.İSİNLANAN_KİLİC.get(), 100);

        });
        ctx.get().setPacketHandled(true);
    }

}
