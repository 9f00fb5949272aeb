/*
 * Server side of the spider staff's area ability; the empty packet only triggers it. The handler
 * checks that the sender holds the staff and that the staff is not on cooldown. It then applies an
 * effect to each living entity in a box around the sender, plays a sound, and puts the staff on
 * cooldown.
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

public class SpiderGozuPaketi {

    public static void encode(SpiderGozuPaketi paket, FriendlyByteBuf buf) {}

    public static SpiderGozuPaketi decode(FriendlyByteBuf buf) {
        return new SpiderGozuPaketi();
    }

    public static void handle(SpiderGozuPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Both checks run on the server, so a packet that arrives while the staff is cooling
            // down does nothing.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.SPIDER_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.SPIDER_STAFF.get())) return;

            // 30 blok çevredeki diğer tüm entity'lere efekt ver
            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            // The box is the sender's bounding box grown by 30 on every side, so it is a cube
            // rather than a sphere, and its corners reach farther than 30 blocks.
            AABB alan = oyuncu.m_20191_().m_82400_(30.0);
            List<LivingEntity> entityler = serverLevel.m_45976_(LivingEntity.class, alan);
            for (LivingEntity entity : entityler) {
                // Other players are affected as well; only the sender is skipped.
                if (entity != oyuncu) {
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 300, 0, false, false)); // 15 sn
                }
            }
            // Ses ve bekleme süresi
            serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_12432_, SoundSource.PLAYERS, 1f, 0.5f);
            // Sets a 200-tick cooldown on the held item, which the earlier check has confirmed is
            // the staff.
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 200);
        });
        ctx.get().setPacketHandled(true);
    }
}
