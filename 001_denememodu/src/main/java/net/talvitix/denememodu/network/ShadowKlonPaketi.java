/*
 * Server-side handler for an empty packet that summons a temporary shadow clone of the sender.
 * With the void staff in hand and off cooldown, it spawns a Vindicator one block along +X from the
 * player. The clone treats players as allies, is named after the player, gets raised stats and
 * hunts nearby mobs. A background timer removes it after 20 seconds, and the staff goes on
 * cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ShadowKlonPaketi {

    public static void encode(ShadowKlonPaketi paket, FriendlyByteBuf buf) {}
    public static ShadowKlonPaketi decode(FriendlyByteBuf buf) {
        return new ShadowKlonPaketi();
    }

    public static void handle(ShadowKlonPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // This check names VOID_STAFF, while the cooldown at the end uses the held item; past
            // this check they are the same item.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.VOID_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.VOID_STAFF.get())) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            Vindicator klon = new Vindicator(EntityType.f_20493_, serverLevel) {
                // Klon oyuncuları müttefik sayar
                @Override
                public boolean m_7307_(Entity entity) {
                    if (entity instanceof Player) {
                        return true;
                    }
                    return super.m_7307_(entity);
                }

                // Geçici klon kaydedilmez: chunk kapanınca sıradan vindicator olarak geri gelmesin
                @Override
                public boolean m_142391_() {
                    return false;
                }
            };

            klon.m_6034_(oyuncu.m_20185_() + 1, oyuncu.m_20186_(), oyuncu.m_20189_());
            klon.m_6593_(Component.m_237113_("§5Shadow " + oyuncu.m_7755_().getString()));
            klon.m_20340_(true);

            // Max health is raised before current health is set, since health is capped at the
            // maximum and would otherwise be clamped to the default.
            klon.m_21051_(Attributes.f_22276_).m_22100_(100.0D);
            klon.m_21153_(100.0F);

            // Attack damage 7, movement speed 0.5 and follow range 30, which sets how far the
            // targeting goal below looks.
            klon.m_21051_(Attributes.f_22281_).m_22100_(7.0D);
            klon.m_21051_(Attributes.f_22279_).m_22100_(0.5D);
            klon.m_21051_(Attributes.f_22277_).m_22100_(30.0D);

            // Priority-1 goal that targets any Mob, with line of sight required by the true flag.
            klon.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(klon, Mob.class, true));

            serverLevel.m_7967_(klon);

            // The thread sleeps 20000 ms and then hands the removal to the server's executor, so
            // the discard runs on the server thread; if interrupted, this code does not remove the
            // clone.
            new Thread(() -> {
                try {
                    Thread.sleep(20000);
                    serverLevel.m_7654_().execute(() -> klon.m_146870_());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();

            // 600 ticks is 30 seconds.
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 600);
        });
        ctx.get().setPacketHandled(true);
    }
}
