// Stand-in for Minecraft's OpenDoorGoal: a mob walking into a closed door opens it, and closes it again if asked.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoor;
    private BlockPos doorPos;
    private int forgetTime;

    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        this.mob = mob;
        this.closeDoor = closeDoor;
    }

    /** A closed door in the block the mob bumps into (ahead of it, at its feet). */
    @Override
    public boolean m_8036_() {
        if (!mob.f_19862_) return false;
        BlockPos ahead = mob.m_20183_().m_121945_(mob.m_6350_());
        BlockState state = mob.m_9236_().m_8055_(ahead);
        if (!(state.m_60734_() instanceof DoorBlock) || state.m_61143_(DoorBlock.f_52727_)) return false;
        this.doorPos = ahead;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return closeDoor && forgetTime > 0;
    }

    @Override
    public void start() {
        this.forgetTime = 20;
        setOpen(true);
    }

    @Override
    public void m_8041_() {
        if (closeDoor) setOpen(false);
    }

    @Override
    public void m_8037_() {
        forgetTime--;
    }

    private void setOpen(boolean open) {
        BlockState state = mob.m_9236_().m_8055_(doorPos);
        if (state.m_60734_() instanceof DoorBlock door) door.m_153165_(mob, mob.m_9236_(), state, doorPos, open);
    }
}
