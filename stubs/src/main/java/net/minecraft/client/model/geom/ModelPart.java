// Stand-in for Minecraft's ModelPart: a model piece with boxes, a pivot, a rotation and children; renders its boxes as quads.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import org.joml.Matrix4f;

public final class ModelPart {
    public float f_104200_;   // x
    public float f_104201_;   // y
    public float f_104202_;   // z
    public float f_104203_;   // xRot
    public float f_104204_;   // yRot
    public float f_104205_;   // zRot
    public boolean f_104207_ = true; // visible
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    // getChild
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void setPos(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    // the pivot is in 1/16 block units
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0.0F) poseStack.m_252781_(Axis.f_252403_.rotation(f_104205_));
        if (f_104204_ != 0.0F) poseStack.m_252781_(Axis.f_252436_.rotation(f_104204_));
        if (f_104203_ != 0.0F) poseStack.m_252781_(Axis.f_252529_.rotation(f_104203_));
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        translateAndRotate(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        int r = (int) (red * 255), g = (int) (green * 255), b = (int) (blue * 255), a = (int) (alpha * 255);
        for (Cube cube : cubes) cube.emit(pose, consumer, r, g, b, a);
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        render(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** A box from (x, y, z) of the given size, in 1/16 block units: six faces of four vertices. */
    public record Cube(float x, float y, float z, float w, float h, float d) {
        private static final int[][] FACES = {
                {0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}
        };

        void emit(Matrix4f pose, VertexConsumer consumer, int r, int g, int b, int a) {
            for (int[] face : FACES) {
                for (int corner : face) {
                    float cx = (x + ((corner & 4) != 0 ? w : 0)) / 16.0F;
                    float cy = (y + ((corner & 2) != 0 ? h : 0)) / 16.0F;
                    float cz = (z + ((corner & 1) != 0 ? d : 0)) / 16.0F;
                    // Every vertex gets texture coordinate 0,0 and no overlay, light or normal,
                    // and render never passes on its light and overlay arguments. Minecraft's
                    // cubes carry per-face texture coordinates, normals, overlay and light.
                    consumer.m_252986_(pose, cx, cy, cz).m_6122_(r, g, b, a).m_7421_(0.0F, 0.0F).m_5752_();
                }
            }
        }
    }
}
