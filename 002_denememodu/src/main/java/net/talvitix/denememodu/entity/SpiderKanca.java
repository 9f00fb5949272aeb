/*
 * A thrown hook projectile that pulls the player who threw it toward the spot where it lands. On
 * the server, a block or entity hit gives a target point: the block's center or the entity's
 * position. The owning player is sent a packet with that point and given a velocity toward it.
 * After any hit, the hook calls m_146870_, and a hook whose counter f_19797_ passes MAX_OMUR also
 * does so on the server.
 */
package net.talvitix.denememodu.entity;

import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.SpiderKancaCarptiPaketi;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;

public class SpiderKanca extends ThrowableProjectile {

    private static final int MAX_OMUR = 60;

    public SpiderKanca(EntityType<? extends SpiderKanca> type, Level level) {
        super(type, level);
    }

    public SpiderKanca(Level level, LivingEntity attacker) {
        super(ModEntityler.SPIDER_KANCA.get(), attacker, level);
    }

    @Override protected void m_8097_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only on the server side, so the client copy never applies the lifetime limit
        // itself.
        if (!m_9236_().m_5776_() && f_19797_ > MAX_OMUR) m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // The client copy stops after the base handling; only the server sends the packet and sets
        // the pull.
        if (m_9236_().m_5776_()) return;

        // Sadece blok ya da varlığa çarptığında etki et
        if (result.m_6662_() == HitResult.Type.MISS) {
            m_146870_();
            return;
        }

        // A hook whose owner is not a Player pulls nothing and falls through to m_146870_.
        if (m_19749_() instanceof Player oyuncu) {
            Vec3 hedef;

            if (result instanceof BlockHitResult blockHit) {
                // Blok değdi — hedef bu bloğun merkezi
                hedef = Vec3.m_82512_(blockHit.m_82425_());
                m_9236_().m_6263_(null, hedef.f_82479_, hedef.f_82480_, hedef.f_82481_,
                        SoundEvents.f_12087_, SoundSource.PLAYERS, 1.0f, 1.4f);

            } else if (result instanceof EntityHitResult entityHit) {
                // Varlığa değdi — hedef varlığın konumu
                hedef = entityHit.m_82443_().m_20182_();

            } else {
                m_146870_();
                return;
            }

            // Client'a çarpma paketi gönder
            if (oyuncu instanceof ServerPlayer sp) {
                ModAgi.AG.send(
                        PacketDistributor.PLAYER.with(() -> sp),
                        new SpiderKancaCarptiPaketi(hedef.f_82479_, hedef.f_82480_, hedef.f_82481_)
                );
            }

            fırlatOyuncuyu(oyuncu, hedef);
        }

        m_146870_();
    }

    private void fırlatOyuncuyu(Player oyuncu, Vec3 hedef) {
        Vec3 oyuncuGoz = oyuncu.m_146892_();

        // Hedefe normalize yön
        Vec3 yon = hedef.m_82546_(oyuncuGoz).m_82541_();

        // Mesafeye göre güç — uzak hedef → daha güçlü çekiş
        double mesafe = hedef.m_82554_(oyuncuGoz);
        // Targets closer than 2 blocks to the eye leave the player's motion unchanged.
        if (mesafe < 2.0) return; // çok yakınsa çekiş gereksiz

        // The speed grows 0.1 per block over a base of 1.2. At 10 blocks it is 2.2, and from 18
        // blocks on it stays at the 3.0 cap.
        double hiz = Math.min(3.0, 1.2 + mesafe * 0.1); // max 3 blok/tick
        Vec3 hareket = yon.m_82490_(hiz);

        // Hedef yukarıdaysa dikey hıza en az 0.5 ver
        if (hareket.f_82480_ < 0.4 && hedef.f_82480_ > oyuncuGoz.f_82480_) {
            hareket = new Vec3(hareket.f_82479_, Math.max(hareket.f_82480_, 0.5), hareket.f_82481_);
        }

        oyuncu.m_20256_(hareket);
        oyuncu.f_19864_ = true;      // hareketi client'a bildir
        oyuncu.f_19789_ = 0;         // düşme mesafesini sıfırla
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses the Forge spawning packet so the client can create its copy of this entity.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
