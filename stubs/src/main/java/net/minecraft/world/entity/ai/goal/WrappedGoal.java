// Stand-in for Minecraft's WrappedGoal: a goal in a selector, with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** canBeReplacedBy: by an interruptable goal's better (lower number) rival */
    public boolean m_26002_(WrappedGoal other) {
        return goal.isInterruptable() && other.priority < priority;
    }

    public void start() {
        if (isRunning) return;
        isRunning = true;
        goal.start();
    }

    public void stop() {
        if (!isRunning) return;
        isRunning = false;
        goal.m_8041_();
    }

    /** isRunning, getPriority, getGoal */
    public boolean m_7620_() {
        return isRunning;
    }

    public int m_26012_() {
        return priority;
    }

    public Goal m_26015_() {
        return goal;
    }
}
