// Stand-in for Minecraft's SimpleParticleType: a particle type with no settings, its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter, String id) {
        super(overrideLimiter, id);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }

    @Override
    public String writeToString() {
        return getId();
    }
}
