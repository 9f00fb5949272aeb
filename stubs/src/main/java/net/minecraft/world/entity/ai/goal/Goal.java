// Stand-in for Minecraft's Goal: one thing a mob may do; the selector starts, ticks and stops it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** Whether a running goal goes on; by default while it could start. */
    public boolean canContinueToUse() {
        return m_8036_();
    }

    /** Whether a goal of higher priority may take its place. */
    public boolean isInterruptable() {
        return true;
    }

    /** Called once when the goal starts. */
    public void start() {
    }

    /** stop */
    public void m_8041_() {
    }

    /** tick */
    public void m_8037_() {
    }

    /** The controls (moving, looking, jumping, targeting) the goal takes while it runs. */
    public void setFlags(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
