// Stand-in for Minecraft's MobEffectInstance: only what the mod calls.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
