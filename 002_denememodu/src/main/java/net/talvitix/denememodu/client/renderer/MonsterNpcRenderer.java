/*
 * Renders MonsterNpc with a humanoid model and a fixed texture, then draws three effects over it.
 * Each effect is gated by a tick counter on the entity. The laser and the crimson wave look up the
 * target through getHedefId and draw through LaserBeamRenderer with the entity's interpolated
 * position as the camera, so their endpoints come out relative to the PoseStack origin. The ground
 * ring is drawn directly with crimsonRingShader, which must be supplied through
 * setCrimsonRingShader first, or the ring is skipped.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.talvitix.denememodu.entity.MonsterNpc;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class MonsterNpcRenderer extends HumanoidMobRenderer<MonsterNpc, HumanoidModel<MonsterNpc>> {

    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("denememodu", "textures/npc/monsternpc.png");

    public MonsterNpcRenderer(EntityRendererProvider.Context ctx) {
        // 0.5F is the shadow radius passed to HumanoidMobRenderer.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    // ─── Shader referansları ──────────────────────────────────────────────
    private static net.minecraft.client.renderer.ShaderInstance redLaserShader     = null;
    /**
     * Static and shared by every renderer instance. It stays null until the setter runs.
     */
    private static net.minecraft.client.renderer.ShaderInstance crimsonRingShader  = null;

    public static void setRedLaserShader(net.minecraft.client.renderer.ShaderInstance s) {
        redLaserShader = s;
    }
    public static void setCrimsonRingShader(net.minecraft.client.renderer.ShaderInstance s) {
        crimsonRingShader = s;
    }

    @Override
    public void m_7392_(MonsterNpc entity, float yaw, float pt,
                       PoseStack ps, MultiBufferSource buf, int light) {
        // The model is drawn first, so the effects layer over it.
        super.m_7392_(entity, yaw, pt, ps, buf, light);
        renderLaser(entity, ps, pt);
        renderCrimsonWave(entity, ps, pt);
        renderCrimsonRing(entity, ps);
    }

    @Override
    public ResourceLocation m_5478_(MonsterNpc entity) { return TEXTURE; }

    // ─── Lazer ────────────────────────────────────────────────────────────

    /**
     * Hedefe enerji lazeri çeker.
     * Execution gücündeyken ek turuncu çekirdek ile güçlendirilir.
     */
    private void renderLaser(MonsterNpc entity, PoseStack ps, float pt) {
        if (entity.getLaserTicks() <= 0) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // The target is resolved by id every frame. A missing entity, a non-living one or one
        // failing m_6084_ draws nothing.
        Entity targetEntity = mc.f_91073_.m_6815_(entity.getHedefId());
        if (!(targetEntity instanceof LivingEntity target) || !target.m_6084_()) return;

        // Kalınlık kalan lazer tick'ine göre ölçeklenir; 12 tick ve üstünde tam kalınlıktadır.
        float progress = Math.min(1.0f, entity.getLaserTicks() / 12.0f);
        // The width runs from 0.08 to 0.11. For example, 6 laser ticks give progress 0.5 and width
        // 0.095.
        float width = 0.08f + progress * 0.03f;
        float gt = (mc.f_91073_.m_46467_() % 24000L) / 20.0f + pt / 20.0f;
        // LaserBeamRenderer subtracts this position, so the endpoints become offsets from the
        // entity and match the PoseStack origin.
        Vec3 cam = entity.m_20318_(pt); // PoseStack zaten varlığın konumunda
        Vec3 start = entity.m_146892_();
        Vec3 end = target.m_146892_();
                
                // Red beam at alpha 0.92, using the shared time gt so it pulses in step with the
                // ring.
                LaserBeamRenderer.renderLaser(ps, start, end, cam, width,
                                1.0f, 0.08f, 0.02f, 0.92f, gt);
                
                // Execution gücünde çekirdek iç damar şiddetlenir
                if ("Execution".equals(entity.getAktifGuc())) {
                        // Because blending is additive, this wider orange pass at alpha 0.55
                        // brightens the same path.
                        LaserBeamRenderer.renderLaser(ps, start, end, cam, width * 1.6f,
                                        1.0f, 0.35f, 0.0f, 0.55f, gt);
                }
    }

    private void renderCrimsonWave(MonsterNpc e, PoseStack ps, float pt) {
        if (e.getWaveTicks() <= 0) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        Entity targetEntity = mc.f_91073_.m_6815_(e.getHedefId());
        if (!(targetEntity instanceof LivingEntity target) || !target.m_6084_()) return;

        // For example, 9 wave ticks give progress 0.5, for widths 0.525 and 0.21 on the two passes
        // below.
        float progress = Math.min(1.0f, e.getWaveTicks() / 18.0f);
        float gt = (mc.f_91073_.m_46467_() % 24000L) / 20.0f + pt / 20.0f;
        Vec3 cam = e.m_20318_(pt); // PoseStack zaten varlığın konumunda
        // Dalga, göz hizasının biraz altından başlar.
        Vec3 start = e.m_146892_().m_82520_(0.0, -e.m_20192_() * 0.25, 0.0);
        Vec3 end = target.m_146892_();

        // A wide red pass followed by a narrower orange one along the same line.
        LaserBeamRenderer.renderLaser(ps, start, end, cam, 0.45f + progress * 0.15f,
            1.0f, 0.05f, 0.0f, 0.8f, gt);
        LaserBeamRenderer.renderLaser(ps, start, end, cam, 0.18f + progress * 0.06f,
            1.0f, 0.35f, 0.0f, 0.7f, gt);
    }

    // ─── Halka efekti ─────────────────────────────────────────────────────

    /**
     * NPC'nin altına halka efektini çizer.
     * İç/dış yarıçap arasındaki alan doldurulur.
     */
    private void renderCrimsonRing(MonsterNpc e, PoseStack ps) {
        if (e.getRingTicks() <= 0) return;
        if (Minecraft.m_91087_().f_91073_ == null) return;
        if (crimsonRingShader == null) return;

        // At 24 or more ticks the inner radius is 1.8 and the outer 8.2. At 12 ticks they are 2.5
        // and 8.5, and as progress nears 0 they approach 3.2 and 8.8.
        float progress    = Math.min(1.0f, e.getRingTicks() / 24.0f);
        float radiusInner  = 1.8f + (1.0f - progress) * 1.4f;
        float radiusOuter  = 8.8f - progress * 0.6f;

        Minecraft mc = Minecraft.m_91087_();
        Matrix4f matrix = ps.m_85850_().m_252922_();

        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.disableCull();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        // Depth testing is off, so the ring draws over any geometry. It is re-enabled after the
        // batch.
        com.mojang.blaze3d.systems.RenderSystem.disableDepthTest();
        RenderSystem.setShader(() -> crimsonRingShader);
        // Unlike the beams, this time uses no partial tick.
        crimsonRingShader.m_173356_("GameTime").m_5985_((mc.f_91073_.m_46467_() % 24000L) / 20.0f);
        crimsonRingShader.m_173356_("Progress").m_5985_(progress);

        // 72 segments give 5 degrees per segment.
        int segments = 72;
        float y = 0.04f; // hafif yukarıda, yere gömülmesin

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buf = tess.m_85915_();
        buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);

        // Each segment is one quad between the inner and outer arcs. u runs 0 to 1 around the
        // circle and v runs from 0 at the inner edge to 1 at the outer. The vertex colour is a
        // fixed white at alpha 210, so the hue comes from the shader.
        for (int i = 0; i < segments; i++) {
            float a0 = (float)(2 * Math.PI * i / segments);
            float a1 = (float)(2 * Math.PI * (i+1) / segments);

            float x0i = (float) Math.cos(a0) * radiusInner, z0i = (float) Math.sin(a0) * radiusInner;
            float x1i = (float) Math.cos(a1) * radiusInner, z1i = (float) Math.sin(a1) * radiusInner;
            float x0o = (float) Math.cos(a0) * radiusOuter, z0o = (float) Math.sin(a0) * radiusOuter;
            float x1o = (float) Math.cos(a1) * radiusOuter, z1o = (float) Math.sin(a1) * radiusOuter;

            float u0 = (float) i / segments;
            float u1 = (float)(i+1) / segments;

            buf.m_252986_(matrix, x0i, y, z0i).m_6122_(255, 255, 255, 210).m_7421_(u0, 0.0f).m_5752_();
            buf.m_252986_(matrix, x1i, y, z1i).m_6122_(255, 255, 255, 210).m_7421_(u1, 0.0f).m_5752_();
            buf.m_252986_(matrix, x1o, y, z1o).m_6122_(255, 255, 255, 210).m_7421_(u1, 1.0f).m_5752_();
            buf.m_252986_(matrix, x0o, y, z0o).m_6122_(255, 255, 255, 210).m_7421_(u0, 1.0f).m_5752_();
        }
        tess.m_85914_();

        // Restores the depth test, depth writes, culling and blend function changed before
        // drawing.
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(true);
        com.mojang.blaze3d.systems.RenderSystem.enableCull();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
    }
}
