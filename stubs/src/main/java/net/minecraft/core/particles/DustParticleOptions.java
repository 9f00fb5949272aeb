// Stand-in for Minecraft's DustParticleOptions: only what the mod calls.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
}
