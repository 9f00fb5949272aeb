// Stand-in for Minecraft's Uniform: a named shader uniform holding its float values.
package com.mojang.blaze3d.shaders;

import java.util.Arrays;

public class Uniform {
    private final String name;
    private final String type;
    private final float[] values;

    public Uniform(String name, String type, float[] values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    // set(float)
    public void m_5985_(float value) {
        // Only stores the value; Minecraft's Uniform also marks itself dirty so the value is
        // uploaded.
        values[0] = value;
    }

    public float[] getValues() {
        return values.clone();
    }

    @Override
    public String toString() {
        return name + "=" + (values.length == 1 ? String.valueOf(values[0]) : Arrays.toString(values));
    }
}
