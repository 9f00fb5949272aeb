// Stand-in for Minecraft's AbstractArrow: an arrow that falls, hurts what it hits by its speed and sticks in blocks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean inGround;
    private BlockPos stuckIn;
    private int inGroundTime;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
    }

    public void setBaseDamage(double damage) {
        this.baseDamage = damage;
    }

    /** getPickupItem: the item a player would get back. */
    protected abstract ItemStack getPickupItem();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.inGround) {
            // Stuck: leaves after a minute; falls again when its block is gone.
            if (++this.inGroundTime >= 1200) this.m_146870_();
            else if (this.m_9236_().m_8055_(this.stuckIn).m_60795_()) this.inGround = false;
            return;
        }
        if (!this.hitFirstOnPath() || this.inGround) return;
        Vec3 motion = this.m_20184_();
        Vec3 next = this.m_20182_().m_82549_(motion);
        this.faceMotion(motion);
        motion = motion.m_82490_(0.99);
        if (!this.m_20068_()) motion = motion.m_82492_(0.0, 0.05, 0.0);
        this.m_20256_(motion);
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }

    /** onHitEntity: damage grows with speed; the arrow is used up when it hurts, else it bounces back. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        Entity target = hit.m_82443_();
        int damage = (int) Math.ceil(Math.max(0.0, this.m_20184_().m_82553_() * this.baseDamage));
        Entity owner = this.m_19749_();
        if (target.m_6469_(this.m_269291_().arrow(this, owner), (float) damage)) {
            if (!this.m_9236_().f_46443_) this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
        }
    }

    /** onHitBlock: stops at the hit point and stays there. */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        Vec3 at = hit.m_82450_().m_82546_(this.m_20184_().m_82541_().m_82490_(0.05));
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20334_(0.0, 0.0, 0.0);
        this.inGround = true;
        this.inGroundTime = 0;
        this.stuckIn = hit.m_82425_();
    }

    /** defineSynchedData: nothing shared */
    @Override
    protected void m_8097_() {
    }
}
