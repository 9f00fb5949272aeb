// Stand-in for Minecraft's BufferBuilder: counts the vertices of the draw being built (and where they are).
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private int vertices;
    private final Vector3f sum = new Vector3f();
    private double x, y, z;

    // begin(mode, format)
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building!");
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices = 0;
        this.sum.zero();
    }

    public VertexConsumer vertex(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public void m_5752_() {
        if (!building) throw new IllegalStateException("Not building!");
        vertices++;
        sum.add((float) x, (float) y, (float) z);
    }

    public boolean isBuilding() {
        return building;
    }

    /** Ends the draw being built: what it holds is handed back and the builder is free again. */
    public BuiltBuffer end() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        Vector3f centre = vertices == 0 ? new Vector3f() : new Vector3f(sum).div(vertices);
        return new BuiltBuffer(mode, format, vertices, centre);
    }

    public record BuiltBuffer(VertexFormat.Mode mode, VertexFormat format, int vertices, Vector3f centre) {
    }
}
