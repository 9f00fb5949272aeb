/*
 * Server-side handler for a data-less packet. It spawns a VoidRiftEntity 15 units along the
 * sender's look vector from eye height, lowered by one block, with the sender set as its owner. It
 * then plays two sounds at that point and puts the held item on a 300-tick cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.entity.VoidRiftEntity;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ShadowKlonPaketi {
    public static void encode(ShadowKlonPaketi p, FriendlyByteBuf buf) {}
    public static ShadowKlonPaketi decode(FriendlyByteBuf buf) {
        return new ShadowKlonPaketi();
    }

    public static void handle(ShadowKlonPaketi p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Stops unless the held item is VOID_STAFF and VOID_STAFF is not cooling down.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.VOID_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.VOID_STAFF.get())) return;

            Level seviye = oyuncu.m_9236_();
            // The pattern both checks and casts the level. When the level is not a ServerLevel,
            // nothing below runs, including the cooldown.
            if (seviye instanceof ServerLevel world) {
                Vec3 goz     = oyuncu.m_146892_();
                Vec3 look    = oyuncu.m_20252_(1.0f);
                // For example, eyes at (0, 65.6, 0) with a look vector of (1, 0, 0) give (15,
                // 65.6, 0), and the rift is placed at y 64.6.
                Vec3 hedefPos = goz.m_82549_(look.m_82490_(15.0));

                VoidRiftEntity rift = new VoidRiftEntity(
                        ModEntityler.VOID_RIFT.get(), world);
                rift.m_6034_(hedefPos.f_82479_, hedefPos.f_82480_ - 1.0, hedefPos.f_82481_);
                // The owner is set before the rift is added, so it is already in place when the
                // world receives the entity.
                rift.setSahibi(oyuncu);
                world.m_7967_(rift);

                world.m_6263_(null, hedefPos.f_82479_, hedefPos.f_82480_, hedefPos.f_82481_,
                        SoundEvents.f_11899_,
                        SoundSource.PLAYERS, 2.0f, 0.3f);
                world.m_6263_(null, hedefPos.f_82479_, hedefPos.f_82480_, hedefPos.f_82481_,
                        SoundEvents.f_215776_,
                        SoundSource.PLAYERS, 1.5f, 0.2f);

                oyuncu.m_36335_().m_41524_(
                        oyuncu.m_21205_().m_41720_(), 300);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
