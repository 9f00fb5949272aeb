// Stand-in for Minecraft's LargeFireball: a ghast-style fireball that explodes where it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Explodes where it hits, after hurting any entity struck directly for 6.
 */
public class LargeFireball extends Fireball {
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
    }

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.FIREBALL, shooter, dx, dy, dz, level);
        this.explosionPower = explosionPower;
    }

    /** onHit: explodes (with fire) and is gone. */
    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!this.m_9236_().f_46443_) {
            // The fire flag is always true here, while Minecraft sets it from the mob griefing
            // rule.
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    (float) this.explosionPower, true, Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }
    }

    /** onHitEntity: the direct hit hurts for 6. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (!this.m_9236_().f_46443_) {
            Entity target = hit.m_82443_();
            target.m_6469_(this.m_269291_().fireball(this, this.m_19749_()), 6.0F);
        }
    }
}
