/*
 * Handles an empty packet on the server that makes the sender's Monster NPC fire its laser at the
 * living entity the player is looking at. The NPC is found through the UUID-to-entity-id map in
 * MonsterNpcSpawnPaketi. The handler then checks the laser cooldown, casts a 50-block ray from the
 * player's eyes, and calls fireLaserForced only when the ray hits a living target. Each refusal is
 * reported on the player's overlay.
 */
package net.talvitix.denememodu.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.entity.MonsterNpc;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MonsterNpcLazerPaketi {

    public static void encode(MonsterNpcLazerPaketi p, FriendlyByteBuf b) {}
    public static MonsterNpcLazerPaketi decode(FriendlyByteBuf b) { return new MonsterNpcLazerPaketi(); }

    public static void handle(MonsterNpcLazerPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            UUID uuid = oyuncu.m_20148_();
            if (!MonsterNpcSpawnPaketi.aktifMonsterNpcler.containsKey(uuid)) return;

            int npcId = MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(uuid);
            Entity entity = oyuncu.m_9236_().m_6815_(npcId);

            if (entity instanceof MonsterNpc npc) {
                // The cooldown is checked before the ray is cast, so a refused use does no search.
                if (npc.getLaserCooldown() > 0) {
                    oyuncu.m_5661_(Component.m_237113_("§cLaser on cooldown."), true);
                    return;
                }

                if (!(oyuncu.m_9236_() instanceof ServerLevel serverLevel)) return;

                Vec3 goz = oyuncu.m_146892_();
                Vec3 bakis = oyuncu.m_20252_(1.0f);
                // The ray ends at the eye position plus the look vector scaled by 50.
                Vec3 bitis = goz.m_82549_(bakis.m_82490_(50));

                // The search box is the player's bounding box stretched along the 50-block sweep
                // and grown by 1 on every side. The filter drops non-living entities, the player
                // and the NPC, and 50 * 50 is the squared reach that matches the ray length.
                EntityHitResult entityHit = ProjectileUtil.m_37287_(
                        oyuncu, goz, bitis,
                        oyuncu.m_20191_().m_82369_(bakis.m_82490_(50)).m_82400_(1.0),
                        e -> e instanceof LivingEntity && e != oyuncu && e != npc,
                        50 * 50
                );

                // The handler refuses when nothing was hit, when the hit is not living, or when
                // the target fails the alive check.
                if (!(entityHit != null && entityHit.m_82443_() instanceof LivingEntity hedef) || !hedef.m_6084_()) {
                    oyuncu.m_5661_(
                            Component.m_237113_("§cAim at a living target first."),
                            true
                    );
                    return;
                }

                npc.fireLaserForced(serverLevel, hedef);
                oyuncu.m_5661_(Component.m_237113_("§aMonster NPC fired laser."), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
