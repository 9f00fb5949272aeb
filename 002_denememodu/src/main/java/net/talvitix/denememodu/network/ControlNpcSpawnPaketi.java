/*
 * Spawns a ControlNpc for the sender at the point found by m_19907_ at range 5.0, as long as the
 * sender holds CONTROL_STAFF as either the m_21205_ or the m_21206_ item. The NPC gets the sender
 * as its owner before it is added to the world. After it is added, sandiklariTara runs on it and a
 * sound plays at the spawn point. The packet has no fields.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ControlNpcSpawnPaketi {

    public static void encode(ControlNpcSpawnPaketi paket, FriendlyByteBuf buffer) {}
    public static ControlNpcSpawnPaketi decode(FriendlyByteBuf buffer) { return new ControlNpcSpawnPaketi(); }

    public static void handle(ControlNpcSpawnPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // The request is ignored unless CONTROL_STAFF is found in one of the two slots
            // checked.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.CONTROL_STAFF.get()
                    && oyuncu.m_21206_().m_41720_() != ModItemleri.CONTROL_STAFF.get()) return;

            // Oyuncunun baktığı konumu al
            HitResult hit = oyuncu.m_19907_(5.0, 0.0f, false);
            Vec3 konum = hit.m_82450_();

            // NPC'yi spawnla
            ControlNpc npc = ModEntityler.CONTROL_NPC.get().m_20615_(oyuncu.m_9236_());
            // If the entity type returns null, nothing is spawned and no sound plays.
            if (npc == null) return;
            npc.m_6034_(konum.f_82479_, konum.f_82480_, konum.f_82481_);
            // The owner is set before the NPC is added to the world. sandiklariTara is called only
            // after it has been added.
            npc.setOwner(oyuncu);
            oyuncu.m_9236_().m_7967_(npc);

            // Sandıkları tara
            npc.sandiklariTara();

            oyuncu.m_9236_().m_6263_(null,
                    konum.f_82479_, konum.f_82480_, konum.f_82481_,
                    SoundEvents.f_144242_,
                    SoundSource.PLAYERS, 1f, 0.5f);
        });
        ctx.get().setPacketHandled(true);
    }
}
