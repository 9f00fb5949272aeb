/*
 * Renders ControlNpc with a humanoid model. The texture is chosen by isMonster, and the model's
 * pose is overridden while isArcherAiming is true.
 */
package net.talvitix.denememodu.client.renderer;

import net.talvitix.denememodu.entity.ControlNpc;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ControlNpcRenderer extends HumanoidMobRenderer<ControlNpc, ControlNpcRenderer.ControlNpcModel> {

        private static final ResourceLocation NPC_TEXTURE = ResourceLocation.fromNamespaceAndPath("denememodu", "textures/npc/npc.png");
    private static final ResourceLocation MONSTER_NPC_TEXTURE = ResourceLocation.fromNamespaceAndPath("denememodu", "textures/npc/monsternpc.png");

    public ControlNpcRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new ControlNpcModel(ctx.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(ControlNpc entity) {
        // The texture is re-evaluated every frame, so a change in isMonster shows up immediately.
        return entity.isMonster() ? MONSTER_NPC_TEXTURE : NPC_TEXTURE;
    }

    public static class ControlNpcModel extends HumanoidModel<ControlNpc> {
        public ControlNpcModel(ModelPart root) {
            super(root);
        }

        @Override
        public void m_6973_(ControlNpc entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // The base pose is computed first. The aiming branch then overwrites only the four
            // rotation values it sets, and outside that branch the default animation is left
            // unchanged.
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

            if (entity.isArcherAiming()) {
                // −1.5708 is −π/2 radians. Each value is an offset added to the matching f_102808_
                // rotation, so both parts follow it. The different yaw offsets (−0.1 and 0.45) set
                // the two parts at unequal angles.
                f_102811_.f_104203_ = -1.5708f + f_102808_.f_104203_;
                f_102811_.f_104204_ = -0.1f + f_102808_.f_104204_;
                f_102812_.f_104203_ = -1.5708f + f_102808_.f_104203_;
                f_102812_.f_104204_ = 0.45f + f_102808_.f_104204_;
            }
        }
    }
}
