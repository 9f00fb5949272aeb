// Stand-in for Minecraft's MobEffects: only what the mod calls.
package net.minecraft.world.effect;

public class MobEffects {
}
