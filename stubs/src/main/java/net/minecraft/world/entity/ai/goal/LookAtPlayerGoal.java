// Stand-in for Minecraft's LookAtPlayerGoal: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class LookAtPlayerGoal extends Goal {
}
