// Stand-in for Minecraft's ParticleType: a kind of particle, known here by its id.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final String id;

    public ParticleType(boolean overrideLimiter, String id) {
        this.overrideLimiter = overrideLimiter;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
