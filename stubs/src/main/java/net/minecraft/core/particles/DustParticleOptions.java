// Stand-in for Minecraft's DustParticleOptions: coloured dust of a given scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        // Stored as given; the game clamps scale to the range 0.01 to 4.0.
        this.scale = scale;
    }

    public Vector3f getColor() {
        return color;
    }

    @Override
    public ParticleType<DustParticleOptions> getType() {
        return ParticleTypes.DUST;
    }

    @Override
    public String writeToString() {
        return String.format(java.util.Locale.ROOT, "%s %.2f %.2f %.2f %.2f", ParticleTypes.DUST.getId(),
                color.x(), color.y(), color.z(), scale);
    }
}
