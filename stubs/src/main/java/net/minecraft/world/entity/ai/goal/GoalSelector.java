// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority, one goal per control flag at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
    }

    /** removeGoal: stopped if running */
    public void m_25363_(Goal goal) {
        m_262460_(g -> g == goal);
    }

    /** removeAllGoals matching the filter */
    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (!filter.test(w.m_26015_())) continue;
            w.stop();
            availableGoals.remove(w);
            lockedFlags.values().removeIf(locked -> locked == w);
        }
    }

    /**
     * One tick: running goals that may not go on stop; then each idle goal, best priority first, starts when it
     * can and every control it needs is free or held by a goal it may replace; then the running goals tick.
     */
    public void tick() {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() && !w.m_26015_().canContinueToUse()) w.stop();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() || !availableGoals.contains(w) || !flagsFree(w) || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag flag : w.m_26015_().getFlags()) {
                WrappedGoal previous = lockedFlags.get(flag);
                if (previous != null) previous.stop();
                lockedFlags.put(flag, w);
            }
            w.start();
        }
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_()) w.m_26015_().m_8037_();
        }
    }

    private boolean flagsFree(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_26015_().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.m_7620_() && !holder.m_26002_(goal)) return false;
        }
        return true;
    }
}
