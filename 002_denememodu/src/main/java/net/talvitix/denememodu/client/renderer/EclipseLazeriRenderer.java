/*
 * Draws an entity as a cluster of spinning, pulsing block models around one point, from block
 * states held in constants, with nothing loaded from textures. All motion comes from the entity's
 * tick count plus partialTick, so the animation is smooth between ticks and needs no stored state.
 * The whole effect is raised and given a small jitter. A large and a small core are drawn first,
 * then four tilted rings of fragments, then six fragments that spiral inward and fade. Every part
 * saves and restores the pose around its own transforms, so no transform leaks into the next part.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.talvitix.denememodu.entity.EclipseLazeri;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Eklips Lazeri — dönen blok parçalarından oluşan çekirdek, halkalar ve içe çöken vortex.
 */
@OnlyIn(Dist.CLIENT)
public class EclipseLazeriRenderer extends EntityRenderer<EclipseLazeri> {

    /**
     * These states are built once and shared by every frame; RING_BLOCKS and the vortex choose
     * among them by index.
     */
    private static final BlockState MAGMA     = Blocks.f_50450_.m_49966_();
    private static final BlockState OBSIDIAN  = Blocks.f_50080_.m_49966_();
    private static final BlockState NETHERRACK = Blocks.f_50134_.m_49966_();
    private static final BlockState BLACKSTONE = Blocks.f_50730_.m_49966_();
    private static final BlockState CRYING_OBS = Blocks.f_50723_.m_49966_();

    /**
     * Spin constants are degrees per tick; each is multiplied by the interpolated time and wrapped
     * with % 360.
     */
    private static final float CORE_A_SCALE = 0.235F;
    private static final float CORE_A_SPIN_Y = 50F;
    private static final float CORE_A_SPIN_X = 30F;
    private static final float CORE_A_SPIN_Z = 17F;
    /**
     * Core pulse: the sine argument is time * 6.5 * (pi/180) * 10, about 1.13 rad per tick, so one
     * cycle takes about 5.5 ticks and the scale swings between 0.91 and 1.09 times 0.235.
     */
    private static final float CORE_A_PULSE  = 0.09F;
    private static final float CORE_A_PUL_HZ = 6.5F;

    private static final float CORE_B_SCALE = 0.155F;
    private static final float CORE_B_SPIN  = -80F;

    // [n, radius, scale, spinDegPerTick, tiltZDeg, tiltXDeg]
    private static final float[][] RINGS = {
            {  6, 0.32F, 0.130F,  60F,  28F,   0F },
            {  5, 0.24F, 0.105F, -90F,  65F,   0F },
            {  8, 0.40F, 0.080F, 130F,  15F,   0F },
            {  4, 0.18F, 0.095F, -75F,  80F,  20F },
    };

    /**
     * Indexed by ring index, so it must have at least as many entries as RINGS has rows.
     */
    private static final BlockState[] RING_BLOCKS = {
            OBSIDIAN, NETHERRACK, MAGMA, BLACKSTONE
    };

    /**
     * Vortex fragments move inward at 0.038 of the radius per tick, so each completes one infall
     * cycle in about 26.3 ticks.
     */
    private static final int   VORTEX_N      = 6;
    private static final float VORTEX_R      = 0.46F;
    private static final float VORTEX_SCL    = 0.07F;
    private static final float VORTEX_SPD    = 110F;
    private static final float VORTEX_INFALL = 0.038F;

    private final BlockRenderDispatcher blockRenderer;

    public EclipseLazeriRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        blockRenderer = ctx.m_234597_();
        this.f_114477_ = 0.22F;
    }

    @Override
    public void m_7392_(EclipseLazeri entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer, int light) {

        // Fractional tick time; every angle, pulse and phase below derives from it.
        float time = entity.f_19797_ + partialTick;

        poseStack.m_85836_();
        // Lifts the whole effect 0.30 blocks; the tremble then adds at most 0.006 on X and 0.005
        // on Z.
        poseStack.m_85837_(0.0, 0.30, 0.0);
        float trembleX = Mth.m_14031_(time * 2.7F) * 0.006F;
        float trembleZ = Mth.m_14089_(time * 3.1F) * 0.005F;
        poseStack.m_252880_(trembleX, 0f, trembleZ);

        float pulse = 1.0F + Mth.m_14031_(time * CORE_A_PUL_HZ * 0.017453292F * 10F) * CORE_A_PULSE;
        float coreScale = CORE_A_SCALE * pulse;
        poseStack.m_85836_();
        // The rotations apply in Y, X, Z order at different rates, so the core tumbles instead of
        // spinning about one axis.
        poseStack.m_252781_(Axis.f_252436_.m_252977_((time * CORE_A_SPIN_Y) % 360F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_((time * CORE_A_SPIN_X) % 360F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_((time * CORE_A_SPIN_Z) % 360F));
        poseStack.m_85841_(coreScale, coreScale, coreScale);
        // Shifts the unit block so its centre sits on the origin, making rotation and scale act
        // about that centre.
        poseStack.m_85837_(-0.5, -0.5, -0.5);
        this.blockRenderer.m_110912_(MAGMA, poseStack, buffer, light, OverlayTexture.f_118083_);
        poseStack.m_85849_();

        // The second axis turns at 0.6 times the first rate, offset by 90°, so the two cores never
        // line up in phase.
        float bSpin  = (time * CORE_B_SPIN) % 360F;
        float bSpin2 = (time * CORE_B_SPIN * 0.6F + 90F) % 360F;
        float bs = CORE_B_SCALE * (1.0F + Mth.m_14031_(time * 0.08F) * 0.05F);
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(bSpin));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(bSpin2));
        poseStack.m_85841_(bs, bs, bs);
        poseStack.m_85837_(-0.5, -0.5, -0.5);
        this.blockRenderer.m_110912_(CRYING_OBS, poseStack, buffer, light, OverlayTexture.f_118083_);
        poseStack.m_85849_();

        // Each ring gets its own pose so that its tilt and precession stay inside that ring.
        for (int ri = 0; ri < RINGS.length; ri++) {
            float[] ring = RINGS[ri];
            int   n      = (int) ring[0];
            float rad    = ring[1];
            float scl    = ring[2];
            float spd    = ring[3];
            float tiltZ  = ring[4];
            float tiltX  = ring[5];

            // Example: ring 0 at time 10 gives 600 % 360 = 240°, and its six fragments sit at
            // 240°, 300°, 0°, and so on.
            float angle  = (time * spd) % 360F;

            poseStack.m_85836_();
            if (tiltZ != 0F) poseStack.m_252781_(Axis.f_252403_.m_252977_(tiltZ));
            if (tiltX != 0F) poseStack.m_252781_(Axis.f_252529_.m_252977_(tiltX));

            // Slow precession of the tilted ring plane: 4, 6.5, 9 and 11.5 degrees per tick for
            // rings 0 to 3.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(time * (4F + ri * 2.5F)));

            for (int i = 0; i < n; i++) {
                float angleDeg  = angle + (360F / n) * i;
                float aRad      = (float) Math.toRadians(angleDeg);

                float ox = Mth.m_14089_(aRad) * rad;
                // The vertical offset is scaled down, flattening each orbit into an ellipse; ring
                // 2 is flattened most. For ring 0, the height is 0.32 * 0.42 ≈ 0.134.
                float oy = Mth.m_14031_(aRad) * rad * (ri == 2 ? 0.30F : 0.42F);
                float oz = Mth.m_14031_(aRad) * rad;

                // Per-fragment breathing between 0.76 and 1.0 of the ring scale; the i and ri
                // phase terms keep fragments from pulsing together.
                float fragPulse = 0.88F + Mth.m_14031_(time * 0.11F + i * 0.55F + ri * 1.3F) * 0.12F;
                float fs        = scl * fragPulse;

                // Offsetting by i * 360/n gives each fragment a different starting orientation.
                float selfSpinA = (time * (70F + ri * 20F) + i * (360F / n)) % 360F;
                float selfSpinB = (time * (45F + ri * 15F) + i * 40F)         % 360F;

                poseStack.m_85836_();
                poseStack.m_252880_(ox, oy, oz);
                poseStack.m_252781_(Axis.f_252436_.m_252977_(selfSpinA));
                poseStack.m_252781_(Axis.f_252529_.m_252977_(selfSpinB));
                poseStack.m_85841_(fs, fs, fs);
                poseStack.m_85837_(-0.5, -0.5, -0.5);
                this.blockRenderer.m_110912_(RING_BLOCKS[ri],
                        poseStack, buffer, light, OverlayTexture.f_118083_);
                poseStack.m_85849_();
            }

            poseStack.m_85849_();
        }

        // The vortex uses no tilt pose; its fragments orbit in the horizontal plane around the
        // raised origin.
        float vortAngle = (time * VORTEX_SPD) % 360F;
        for (int i = 0; i < VORTEX_N; i++) {
            float baseA = vortAngle + (360F / VORTEX_N) * i;
            // Staggered by 1/6 per fragment. At time 0, fragment 3 has phase 0.5, radius 0.23, y
            // -0.11 and scale 0.0525; as phase nears 1 it reaches the centre and then wraps back
            // to the rim.
            float phase = ((time * VORTEX_INFALL + i * (1F / VORTEX_N)) % 1F);
            float dynR  = VORTEX_R * (1F - phase);
            float dynY  = -phase * 0.22F;
            float dynScl = VORTEX_SCL * (0.5F + phase * 0.5F);
            float dynA   = baseA + phase * 180F;
            float aRad   = (float) Math.toRadians(dynA);
            float vx     = Mth.m_14089_(aRad) * dynR;
            float vz     = Mth.m_14031_(aRad) * dynR;
            // Over the last 15% of the cycle the scale fades linearly to zero; for example, phase
            // 0.9 gives a fade of 0.667.
            float fade   = phase > 0.85F ? (1F - phase) / 0.15F : 1F;
            float fs     = dynScl * fade;
            // Skips fragments too small to see, which happens in roughly the last 1% of each
            // cycle.
            if (fs < 0.005F) continue;

            poseStack.m_85836_();
            poseStack.m_252880_(vx, dynY, vz);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(dynA * 2.5F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(dynA * 1.3F));
            poseStack.m_85841_(fs, fs, fs);
            poseStack.m_85837_(-0.5, -0.5, -0.5);
            // Even-indexed fragments use NETHERRACK and odd-indexed ones use OBSIDIAN.
            BlockState vb = (i % 2 == 0) ? NETHERRACK : OBSIDIAN;
            this.blockRenderer.m_110912_(vb, poseStack, buffer, light, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }

        // Restores the pose saved before the lift and tremble, leaving the caller's stack as it
        // was.
        poseStack.m_85849_();

        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(EclipseLazeri entity) {
        return null; 
    }
}
