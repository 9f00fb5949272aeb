// Stand-in for Minecraft's AbstractHurtingProjectile: a powered projectile (fireball) pushed on by its power each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Each tick, after the path hit check, the motion gains the constant power vector (the aim
 * direction scaled to length 0.1) and is then scaled by getInertia, which stays at 0.95 here even
 * in water, unlike Minecraft, which uses 0.8 there.
 */
public abstract class AbstractHurtingProjectile extends Projectile {
    /** xPower, yPower, zPower: the push added to the motion every tick. */
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z,
                                        double dx, double dy, double dz, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length != 0.0) {
            this.f_36813_ = dx / length * 0.1;
            this.f_36814_ = dy / length * 0.1;
            this.f_36815_ = dz / length * 0.1;
        }
    }

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                        double dx, double dy, double dz, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
        this.m_5602_(shooter);
        this.m_146922_(shooter.m_146908_());
        this.m_146926_(shooter.m_146909_());
    }

    /** getInertia: how much motion is kept each tick. */
    protected float m_6884_() {
        return 0.95F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.hitFirstOnPath()) return;
        Vec3 motion = this.m_20184_();
        Vec3 next = this.m_20182_().m_82549_(motion);
        if (motion.m_82556_() > 1.0E-7) this.faceMotion(motion);
        this.m_20256_(motion.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(this.m_6884_()));
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }

    /** defineSynchedData: nothing shared */
    @Override
    protected void m_8097_() {
    }
}
