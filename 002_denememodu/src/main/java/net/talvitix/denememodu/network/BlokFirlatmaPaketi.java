/*
 * Spawns a dirt projectile just ahead of the sending player and plays a throw sound, with the work
 * queued onto the server thread. The packet is marked handled right after queuing, before the
 * queued work has run.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.DirtProjectileEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BlokFirlatmaPaketi {
    /**
     * Encoding writes nothing and decoding builds a fresh instance, so the arrival of the message
     * is the whole request.
     */
    public static void encode(BlokFirlatmaPaketi paket, FriendlyByteBuf buf) {}
    public static BlokFirlatmaPaketi decode(FriendlyByteBuf buf) { return new BlokFirlatmaPaketi(); }

    public static void handle(BlokFirlatmaPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();

            // Bakış yönü (birim vektör)
            Vec3 ileriYon = oyuncu.m_20252_(1.0F).m_82541_();

            // Çıkış pozisyonu: oyuncunun biraz önünde
            Vec3 cikisPoz = oyuncu.m_146892_().m_82549_(ileriYon.m_82490_(1.6));

            DirtProjectileEntity toprakMermisi = new DirtProjectileEntity(serverLevel, oyuncu);
            toprakMermisi.m_6034_(cikisPoz.f_82479_, cikisPoz.f_82480_, cikisPoz.f_82481_);

            // İleri hız 1.75, üzerine hafif rastgele dağılım
            double ileriHiz = 1.75;
            // Each sideways term lies between -0.09 and +0.09. The added lift lies between 0.02
            // and 0.14, so it is always positive.
            double yanlaraKaym = (Math.random() - 0.5) * 0.18; // Sağa sola kaçan fırlatma hissi
            double hafifYukselme = 0.08 + (Math.random() - 0.5) * 0.12;

            // The offsets are added on world axes, not relative to the look direction. Looking
            // straight along +Z, the base velocity is (0, 0, 1.75) before the offsets.
            Vec3 firlatmaVektoru = ileriYon.m_82490_(ileriHiz).m_82520_(yanlaraKaym, hafifYukselme, (Math.random() - 0.5) * 0.18);
            toprakMermisi.m_20256_(firlatmaVektoru);

            serverLevel.m_7967_(toprakMermisi);

            serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_144206_, SoundSource.PLAYERS, 1.9f, 0.6f);
        });
        ctx.get().setPacketHandled(true);
    }
}
