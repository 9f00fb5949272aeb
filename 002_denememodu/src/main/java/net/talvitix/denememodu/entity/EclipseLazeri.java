/*
 * A thrown projectile whose single handler m_6532_ covers entity and block hits. On the server it
 * applies a damage call of 15 to any entity struck, living or not. Then it makes an explosion of
 * strength 2.0 with ExplosionInteraction.NONE at its position and removes itself.
 */
package net.talvitix.denememodu.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class EclipseLazeri extends ThrowableProjectile {
    public EclipseLazeri(EntityType<? extends EclipseLazeri> type, Level level) {
        super(type, level);
    }

    public EclipseLazeri(Level level, LivingEntity shooter) {
        super(ModEntityler.ECLIPSE_LAZERI.get(), shooter, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        // The client side does nothing; explosion and removal follow every server-side hit, block
        // hits included.
        if (!this.m_9236_().m_5776_()) {
            if (hit instanceof EntityHitResult entityHit) {
                entityHit.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 15.0f);
            }
            this.m_9236_().m_255391_(
                    null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    2.0f,
                    false,
                    Level.ExplosionInteraction.NONE
            );
            this.m_146870_();
        }
    }
}
