// Stand-in for Minecraft's NearestAttackableTargetGoal: every few ticks targets the nearest entity of a kind that the filter accepts.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> targetPredicate;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> predicate) {
        this(mob, targetType, 10, mustSee, false, predicate);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       Predicate<LivingEntity> predicate) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.targetPredicate = predicate;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }

    /** findTarget: the nearest accepted one within the follow range. */
    protected void findTarget() {
        double range = m_7623_();
        target = null;
        double best = Double.MAX_VALUE;
        // mustSee and mustReach are never checked, and only the box bounds the search. Minecraft
        // also needs line of sight or a path when these are set, and keeps to the follow distance.
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82377_(range, 4.0, range))) {
            if (!canAttack(e) || targetPredicate != null && !targetPredicate.test(e)) continue;
            double d = mob.m_20280_(e);
            if (d < best) {
                best = d;
                target = e;
            }
        }
    }

    @Override
    public void start() {
        mob.m_6710_(target);
        this.targetMob = target;
    }
}
