// Stand-in for Minecraft's DamageSource: only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
