// Stand-in for Minecraft's Mth: the small maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    /** sin, in radians */
    public static float m_14031_(float value) {
        return (float) Math.sin(value);
    }

    /** cos, in radians */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    /** lerp(delta, start, end) */
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

}
