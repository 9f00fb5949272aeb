/*
 * On an empty client packet, gives each living entity found in a box around the sender, except the
 * sender, a 300-tick MobEffects.f_19610_ effect. It then plays a sound and calls m_41524_ with
 * 600. encode and decode carry no data, and the WARDEN_STAFF and m_41519_ check at the top gates
 * every effect.
 */
package net.talvitix.denememodu.network;

import java.util.List;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class WardenKorluguPaketi {
    public static void encode(WardenKorluguPaketi paket, FriendlyByteBuf buf) {}
    public static WardenKorluguPaketi decode(FriendlyByteBuf buf) { return new WardenKorluguPaketi(); }

    public static void handle(WardenKorluguPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Returns before the search unless m_21205_().m_41720_() is WARDEN_STAFF and m_41519_
            // for it is false. As a result, the closing m_41524_ call with 600 runs only on a pass
            // where the effects were applied.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.WARDEN_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.WARDEN_STAFF.get())) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();

            // Oyuncunun 30 blok yakınındaki tüm canlı varlıkları bul
            AABB alan = oyuncu.m_20191_().m_82400_(30.0D);
            List<LivingEntity> entityler = serverLevel.m_45976_(LivingEntity.class, alan);

            for (LivingEntity entity : entityler) {
                // Oyuncunun kendisi etkilenmesin
                if (entity != oyuncu) {
                    // 300 tick = 15 saniyelik etki
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 300, 0));
                }
            }

            // Oyuncunun konumunda ses çal
            serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(), SoundEvents.f_215777_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Silahı 30 saniye (600 tick) bekleme süresine sok
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 600);
        });
        ctx.get().setPacketHandled(true);
    }
}
