/*
 * Server handler for an empty request. When the sender holds the Blazebringer and it is off
 * cooldown, it picks a target along the player's view and spawns a large fireball 30 blocks above
 * that target, aimed straight down. The item then gets a 100-tick cooldown.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class MeteorPaketi {
    public static void encode(MeteorPaketi paket, FriendlyByteBuf buf) {}
    public static MeteorPaketi decode(FriendlyByteBuf buf) { return new MeteorPaketi(); }
    
    public static void handle(MeteorPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.BLAZEBRINGER.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.BLAZEBRINGER.get())) return;
            
            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            
            // Bakıp olduğu yeri bul (BÜYÜK MENZİL: 50 blok)
            HitResult sonuc = oyuncu.m_19907_(50, 0.0f, false);
            Vec3 hedef = sonuc.m_82450_();
            
            // Eğer entity vuruluyorsa, entity'nin konumunu al
            EntityHitResult entitySonuc = ProjectileUtil.m_37287_(
                oyuncu, 
                oyuncu.m_146892_(),
                oyuncu.m_146892_().m_82549_(oyuncu.m_20252_(1.0f).m_82490_(50)),
                oyuncu.m_20191_().m_82369_(oyuncu.m_20252_(1.0f).m_82490_(50)).m_82400_(1.0D),
                entity -> entity != oyuncu,
                50 * 50
            );
            
            // An entity hit replaces the block target with that entity's position, which is at its
            // feet.
            if (entitySonuc != null) {
                hedef = entitySonuc.m_82443_().m_20182_();
            }
            
            // The start point sits 30 blocks directly above the target, so the direction vector
            // below is (0, -30, 0).
            Vec3 baslangic = new Vec3(hedef.f_82479_, hedef.f_82480_ + 30, hedef.f_82481_);
            
            // Büyük meteor oluştur
            LargeFireball meteor = new LargeFireball(serverLevel, oyuncu, 
                hedef.f_82479_ - baslangic.f_82479_, 
                hedef.f_82480_ - baslangic.f_82480_, 
                hedef.f_82481_ - baslangic.f_82481_, 3);
            // The constructor places the fireball at its owner, so it has to be moved to the start
            // point before spawning.
            meteor.m_6034_(baslangic.f_82479_, baslangic.f_82480_, baslangic.f_82481_);
            
            // Adds the fireball to the world.
            serverLevel.m_7967_(meteor);
            
            // Starts a 100-tick cooldown on the held item, which the check above has confirmed is
            // the Blazebringer.
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 100);
        });
        // Marks the packet as handled right after queuing the work, without waiting for it to run.
        ctx.get().setPacketHandled(true);
    }
}
