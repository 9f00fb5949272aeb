// Stand-in for Minecraft's RandomLookAroundGoal: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class RandomLookAroundGoal extends Goal {
}
