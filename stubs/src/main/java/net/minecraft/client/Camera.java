// Stand-in for Minecraft's Camera: first-person camera at the entity's eyes, with its look, up and left vectors.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private Entity entity;
    private float xRot;
    private float yRot;
    private final Quaternionf rotation = new Quaternionf();
    private final Vector3f forwards = new Vector3f(0.0F, 0.0F, 1.0F);
    private final Vector3f up = new Vector3f(0.0F, 1.0F, 0.0F);
    private final Vector3f left = new Vector3f(1.0F, 0.0F, 0.0F);

    /** Puts the camera at the entity's eyes (between its last and current position) looking where it looks. */
    public void setup(Entity entity, float partialTick) {
        this.entity = entity;
        setRotation(entity.m_146908_(), entity.m_146909_());
        // Adds the current eye height; Minecraft's camera eases between the previous and current
        // eye height, so sneaking lowers the view smoothly.
        position = new Vec3(
                Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + entity.m_20192_(),
                Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
    }

    private void setRotation(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ(-yRot * ((float) Math.PI / 180F), xRot * ((float) Math.PI / 180F), 0.0F);
        forwards.set(0.0F, 0.0F, 1.0F).rotate(rotation);
        up.set(0.0F, 1.0F, 0.0F).rotate(rotation);
        left.set(1.0F, 0.0F, 0.0F).rotate(rotation);
    }

    // getPosition
    public Vec3 m_90583_() {
        return position;
    }

    // getLookVector
    public Vector3f m_253058_() {
        return forwards;
    }

    // getUpVector
    public Vector3f m_253028_() {
        return up;
    }

    // getLeftVector
    public Vector3f m_252775_() {
        return left;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public Entity getEntity() {
        return entity;
    }
}
