// Stand-in for Minecraft's HumanoidModel: head, hat, body, arms and legs; walking swings arms and legs.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;  // head
    public final ModelPart hat;  // hat
    public final ModelPart body;  // body
    public final ModelPart f_102811_;  // rightArm
    public final ModelPart f_102812_;  // leftArm
    public final ModelPart rightLeg;  // rightLeg
    public final ModelPart leftLeg;  // leftLeg

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.hat = root.m_171324_("hat");
        this.body = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * Minecraft's HumanoidModel setupAnim also poses crouching, attacks, riding, held-item arm
     * poses and idle arm bobbing; this stub sets only the head's yaw and pitch and the walking
     * swing of the arms and legs.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        float toRad = (float) Math.PI / 180F;
        f_102808_.f_104204_ = netHeadYaw * toRad;
        f_102808_.f_104203_ = headPitch * toRad;
        hat.f_104204_ = f_102808_.f_104204_;
        hat.f_104203_ = f_102808_.f_104203_;
        float swing = limbSwing * 0.6662F;
        f_102811_.f_104203_ = Mth.m_14089_(swing + (float) Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = Mth.m_14089_(swing) * limbSwingAmount;
        f_102811_.f_104204_ = 0.0F;
        f_102812_.f_104204_ = 0.0F;
        rightLeg.f_104203_ = Mth.m_14089_(swing) * 1.4F * limbSwingAmount;
        leftLeg.f_104203_ = Mth.m_14089_(swing + (float) Math.PI) * 1.4F * limbSwingAmount;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        for (ModelPart part : new ModelPart[]{f_102808_, body, f_102811_, f_102812_, rightLeg, leftLeg, hat}) {
            part.render(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }
}
