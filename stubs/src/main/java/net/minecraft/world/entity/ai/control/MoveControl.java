// Stand-in for Minecraft's MoveControl: walks a mob toward its wanted position in plain steps, jumping at walls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    /** How far a mob walks per tick for each unit of speed (attribute times modifier). */
    private static final double WALK_FACTOR = 0.6;

    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    private boolean hasWanted;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    /** setWantedPosition: where to walk next and how fast (a multiplier of the movement speed attribute). */
    public void m_6849_(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.hasWanted = true;
    }

    /**
     * One tick: the step toward the wanted position (never past it), the body turned that way, a jump when a
     * wall is in the way. The wish is used up; navigation renews it each tick.
     */
    public Vec3 tick() {
        if (!hasWanted) return Vec3.f_82478_;
        hasWanted = false;
        double dx = wantedX - mob.m_20185_(), dz = wantedZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-3) return Vec3.f_82478_;
        double step = Math.min(dist, mob.m_21133_(Attributes.f_22279_) * speedModifier * WALK_FACTOR);
        mob.m_146922_((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        if (mob.m_20096_() && (mob.f_19862_ || wantedY - mob.m_20186_() > 0.6 && dist < Math.max(1.0, mob.m_20205_()))) {
            Vec3 m = mob.m_20184_();
            mob.m_20334_(m.f_82479_, 0.42, m.f_82481_);
        }
        return new Vec3(dx / dist * step, 0.0, dz / dist * step);
    }
}
