/*
 * Handles an empty packet on the server that toggles the sender's Monster NPC between following
 * and stopped. The sender's UUID is looked up in the shared map in MonsterNpcSpawnPaketi to get an
 * entity id, and that id is resolved in the sender's level. The toggle runs on the main thread
 * through enqueueWork, and the new state is shown to the player as a coloured overlay message.
 */
package net.talvitix.denememodu.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.entity.MonsterNpc;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class MonsterNpcDurGelPaketi {

    /**
     * The packet carries no data, so encode writes nothing and decode only builds a new instance.
     */
    public static void encode(MonsterNpcDurGelPaketi p, FriendlyByteBuf b) {}
    public static MonsterNpcDurGelPaketi decode(FriendlyByteBuf b) { return new MonsterNpcDurGelPaketi(); }

    public static void handle(MonsterNpcDurGelPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            UUID uuid = oyuncu.m_20148_();
            if (!MonsterNpcSpawnPaketi.aktifMonsterNpcler.containsKey(uuid)) return;

            int npcId = MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(uuid);
            Entity entity = oyuncu.m_9236_().m_6815_(npcId);

            if (entity instanceof MonsterNpc npc) {
                // Any state other than following counts as stopped, so this branch always switches
                // to following.
                if (npc.getDurum() == MonsterNpc.DURUM_TAKIP) {
                    // Durdur
                    npc.setDurum(MonsterNpc.DURUM_DUR);
                    npc.m_21573_().m_26573_();
                    oyuncu.m_5661_(Component.m_237113_("§cMonster NPC: Stopped"), true);
                } else {
                    // Takip et
                    npc.setDurum(MonsterNpc.DURUM_TAKIP);
                    oyuncu.m_5661_(Component.m_237113_("§aMonster NPC: Following"), true);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
