// Stand-in for Minecraft's RangedBowAttackGoal: a mob with a bow keeps its target in range and shoots at a steady rate.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class RangedBowAttackGoal<T extends Mob & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;

    public RangedBowAttackGoal(T mob, double speed, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speed;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean isHoldingBow() {
        return mob.m_21205_().m_41720_() == Items.f_42411_ || mob.m_21206_().m_41720_() == Items.f_42411_;
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() != null && mob.m_5448_().m_6084_() && isHoldingBow();
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
        this.attackTime = -1;
    }

    /** Out of range: walk closer; in range: stand, aim and loose an arrow every attack interval. */
    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double distSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        if (distSqr > attackRadiusSqr) mob.m_21573_().m_5624_(target, speedModifier);
        else mob.m_21573_().m_26573_();
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // This fires at once, with no bow draw, sight check or strafing, and takes its power from
        // distance. Minecraft's goal draws the bow for at least 20 ticks and shoots with the power
        // of that draw.
        if (distSqr <= attackRadiusSqr && --attackTime <= 0) {
            float power = (float) Math.min(1.0, Math.sqrt(distSqr) / Math.sqrt(attackRadiusSqr) + 0.5);
            mob.m_6504_(target, power);
            attackTime = attackIntervalMin;
        }
    }
}
