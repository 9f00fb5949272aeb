// Stand-in for Minecraft's MoveThroughVillageGoal: walks between village points; the stand-in world has no villages, so it never starts.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import net.minecraft.world.entity.PathfinderMob;

public class MoveThroughVillageGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final boolean onlyAtNight;
    private final int distanceToPoi;
    private final BooleanSupplier canDealWithDoors;

    public MoveThroughVillageGoal(PathfinderMob mob, double speed, boolean onlyAtNight, int distanceToPoi, BooleanSupplier canDealWithDoors) {
        this.mob = mob;
        // Speed, night flag, distance and door check are kept but never read.
        this.speedModifier = speed;
        this.onlyAtNight = onlyAtNight;
        this.distanceToPoi = distanceToPoi;
        this.canDealWithDoors = canDealWithDoors;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    /** No village point of interest exists in the stand-in world. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
