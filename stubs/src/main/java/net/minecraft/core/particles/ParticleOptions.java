// Stand-in for Minecraft's ParticleOptions: a particle type plus its settings.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();

    /** writeToString: the particle's id and settings, as /particle reads them. */
    String writeToString();
}
