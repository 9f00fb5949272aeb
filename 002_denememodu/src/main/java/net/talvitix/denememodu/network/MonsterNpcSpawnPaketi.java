/*
 * Server-side handler for an empty client packet that toggles the sender's MonsterNpc. If one is
 * recorded, it is removed; otherwise a new one is spawned 3 blocks along the look direction, with
 * a lightning bolt at the same spot. aktifMonsterNpcler maps each player UUID to its NPC's entity
 * id and is also read by MonsterNpcHedefPaketi.
 */
package net.talvitix.denememodu.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.entity.MonsterNpc;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MonsterNpcSpawnPaketi {

    /**
     * At most one entry per player, written only from enqueued work.
     */
    public static final Map<UUID, Integer> aktifMonsterNpcler = new HashMap<>();

    public static void encode(MonsterNpcSpawnPaketi p, FriendlyByteBuf b) {}
    public static MonsterNpcSpawnPaketi decode(FriendlyByteBuf b) { return new MonsterNpcSpawnPaketi(); }

    public static void handle(MonsterNpcSpawnPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            UUID uuid = oyuncu.m_20148_();

            if (aktifMonsterNpcler.containsKey(uuid)) {
                int entityId = aktifMonsterNpcler.get(uuid);
                Entity e = oyuncu.m_9236_().m_6815_(entityId);
                // The entity may already be gone, but the entry is still cleared, so the next
                // packet spawns a fresh NPC.
                if (e != null) e.m_146870_();
                aktifMonsterNpcler.remove(uuid);
                return;
            }

            Vec3 bakis = oyuncu.m_20252_(1.0f);
            // pos = position + bakis * 3, e.g. (10,64,10) facing (0,0,1) gives (10,64,13).
            Vec3 pos = oyuncu.m_20182_().m_82549_(bakis.m_82490_(3.0));

            MonsterNpc npc = ModEntityler.MONSTER_NPC.get().m_20615_(oyuncu.m_9236_());
            // If creation fails, nothing is spawned or recorded.
            if (npc == null) return;

            npc.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            npc.setOwner(oyuncu);
            oyuncu.m_9236_().m_7967_(npc);

            // Stored after adding to the world, so the target packet can resolve this id.
            aktifMonsterNpcler.put(uuid, npc.m_19879_());

            LightningBolt yildirim = new LightningBolt(
                    EntityType.f_20465_, oyuncu.m_9236_()
            );
            yildirim.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
            yildirim.m_20874_(true);
            oyuncu.m_9236_().m_7967_(yildirim);
        });
        ctx.get().setPacketHandled(true);
    }
}
