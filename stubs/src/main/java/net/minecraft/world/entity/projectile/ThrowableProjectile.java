// Stand-in for Minecraft's ThrowableProjectile: a thrown projectile with light gravity and air drag.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Each tick after the hit check, the motion keeps 99 percent and loses getGravity downward.
 */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    /** Starts just below the shooter's eyes, owned by the shooter. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
    }

    /** getGravity */
    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.hitFirstOnPath()) return;
        Vec3 motion = this.m_20184_();
        Vec3 next = this.m_20182_().m_82549_(motion);
        this.faceMotion(motion);
        // Drag is always 0.99 in this stub, while Minecraft uses 0.8 when the projectile is in
        // water.
        motion = motion.m_82490_(0.99);
        if (!this.m_20068_()) motion = motion.m_82492_(0.0, this.m_7139_(), 0.0);
        this.m_20256_(motion);
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }
}
