// Stand-in for Minecraft's OpenDoorGoal: only what the mod calls.
package net.minecraft.world.entity.ai.goal;

public class OpenDoorGoal extends Goal {
}
