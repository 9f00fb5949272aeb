// Stand-in for Minecraft's MoveThroughVillageGoal: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class MoveThroughVillageGoal extends Goal {
}
