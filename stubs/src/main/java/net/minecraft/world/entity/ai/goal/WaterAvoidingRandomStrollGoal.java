// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: now and then a mob walks to a random dry spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private final int interval = 120;
    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speedModifier = speed;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    /** About once in `interval` ticks, a ground spot within 10 blocks that is not water. */
    @Override
    public boolean m_8036_() {
        // Unlike Minecraft, this stub does not check idle time or riders and does no path finding.
        // The spot is one random heightmap column, and a miss waits for another roll.
        if (mob.m_217043_().m_188503_(interval) != 0) return false;
        int x = (int) Math.floor(mob.m_20185_()) + mob.m_217043_().m_188503_(21) - 10;
        int z = (int) Math.floor(mob.m_20189_()) + mob.m_217043_().m_188503_(21) - 10;
        int y = mob.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        if (Math.abs(y - mob.m_20186_()) > 7) return false;
        if (mob.m_9236_().m_6425_(new BlockPos(x, y, z)).m_205070_(FluidTags.f_13131_)) return false;
        this.wantedX = x + 0.5;
        this.wantedY = y;
        this.wantedZ = z + 0.5;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void start() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}
