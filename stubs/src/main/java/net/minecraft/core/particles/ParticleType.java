// Stand-in for Minecraft's ParticleType: only what the mod calls.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
