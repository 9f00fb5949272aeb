/*
 * Draws DirtProjectileEntity as a cluster of animated block models lifted 0.32 above the entity
 * origin. A pulsing, tumbling dirt block sits at the centre. Around it are a flat ring of five
 * dirt pieces, a ring of four gravel pieces tilted 50°, eight dust specks on a slowly rotating
 * squashed ellipse, and three debris chunks described by the DEBRIS table. Each piece pushes and
 * pops its own pose, so transforms never leak between groups. Speeds are in degrees per tick and
 * are multiplied by the tick counter plus the partial tick.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.talvitix.denememodu.entity.DirtProjectileEntity;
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

@OnlyIn(Dist.CLIENT)
public class DirtProjectileRenderer extends EntityRenderer<DirtProjectileEntity> {

    private static final BlockState DIRT        = Blocks.f_50493_.m_49966_();
    private static final BlockState COARSE_DIRT = Blocks.f_50546_.m_49966_();
    private static final BlockState GRAVEL      = Blocks.f_49994_.m_49966_();
    private static final BlockState ROOTED_DIRT = Blocks.f_152549_.m_49966_();

    private static final float MAIN_SCALE   = 0.65f;
    private static final float TUMBLE_Y     = 58f;
    private static final float TUMBLE_X     = 37f;
    private static final float TUMBLE_Z     = 21f;
    private static final float PULSE_HZ     = 5.0f;
    private static final float PULSE_MAG    = 0.045f;

    /**
     * Ring 1 settings are the piece count, the radius, the scale, the orbit speed (negative means
     * it turns the other way) and the vertical bob. The bob frequency is a sine argument per tick,
     * so 0.09 gives a period of about 70 ticks.
     */
    private static final int   RING1_N      = 5;
    private static final float RING1_R      = 0.36f;
    private static final float RING1_SCL    = 0.195f;
    private static final float RING1_SPD    = -72f;
    private static final float RING1_BOB_HZ = 0.09f;
    private static final float RING1_BOB_MAG = 0.03f;

    private static final int   RING2_N      = 4;
    private static final float RING2_R      = 0.28f;
    private static final float RING2_SCL    = 0.145f;
    private static final float RING2_SPD    = 95f;
    private static final float RING2_TILT   = 50f;

    private static final int   DUST_N       = 8;
    private static final float DUST_R       = 0.46f;
    private static final float DUST_SCL     = 0.08f;
    private static final float DUST_SPD     = 130f;
    private static final float DUST_TILT1   = 20f;
    private static final float DUST_TILT2   = -15f;

    /**
     * Each row holds the x, y and z offset, the orbit speed in degrees per tick, and a size factor
     * that also scales the row's self-spin rates. For example, row 3 has size 0.105 × 1.5 = 0.1575
     * and tumbles at 90° and 60° per tick.
     */
    private static final float[][] DEBRIS = {
            { 0.38f,  0.18f,  0.20f, -88f, 1.20f },
            { -0.32f, 0.08f, -0.26f,  65f, 0.80f },
            { 0.10f, -0.20f,  0.38f,  45f, 1.50f },
    };
    private static final float DEBRIS_SCL = 0.105f;

    private final BlockRenderDispatcher blockRenderer;

    public DirtProjectileRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.blockRenderer = ctx.m_234597_();
        this.f_114477_ = 0.35f;
    }

    @Override
    public void m_7392_(DirtProjectileEntity entity, float yaw, float pt,
                         PoseStack ps, MultiBufferSource buf, int light) {

        float t = entity.f_19797_ + pt;

        ps.m_85836_();
        // This lift wraps every group and is undone only by the final pop before super is called.
        ps.m_85837_(0.0, 0.32, 0.0);

        // The argument equals 50° per tick in radians, so one pulse lasts 7.2 ticks. The main
        // block therefore scales between 0.65 × 0.955 ≈ 0.621 and 0.65 × 1.045 ≈ 0.679.
        float pulse = 1.0f + Mth.m_14031_(t * PULSE_HZ * ((float) Math.PI / 180f) * 10f) * PULSE_MAG;
        float ms    = MAIN_SCALE * pulse;

        // Small sideways jitter of up to 0.012 in X and 0.010 in Z. It is applied only inside the
        // main block's pose.
        float shakeX = Mth.m_14031_(t * 2.3f) * 0.012f;
        float shakeZ = Mth.m_14089_(t * 1.9f) * 0.010f;

        ps.m_85836_();
        ps.m_252880_(shakeX, 0, shakeZ);
        ps.m_252781_(Axis.f_252436_.m_252977_((t * TUMBLE_Y) % 360f));
        ps.m_252781_(Axis.f_252529_.m_252977_((t * TUMBLE_X) % 360f));
        ps.m_252781_(Axis.f_252403_.m_252977_((t * TUMBLE_Z) % 360f));
        ps.m_85841_(ms, ms, ms);
        ps.m_85837_(-0.5, -0.5, -0.5);
        blockRenderer.m_110912_(DIRT, ps, buf, light, OverlayTexture.f_118083_);
        ps.m_85849_();

        float angle1 = (t * RING1_SPD) % 360f;
        for (int i = 0; i < RING1_N; i++) {
            // Pieces are spaced 72° apart; for i = 0 at angle 0 the piece sits at (0.36, bob, 0).
            // Even indices use coarse dirt and odd ones rooted dirt, so the five pieces split into
            // three and two.
            float a   = angle1 + (360f / RING1_N) * i;
            float rad = (float) Math.toRadians(a);
            float rx  = Mth.m_14089_(rad) * RING1_R;
            float rz  = Mth.m_14031_(rad) * RING1_R;
            float ry  = Mth.m_14031_(t * RING1_BOB_HZ + i * 1.2f) * RING1_BOB_MAG;

            float selfA = (t * 80f + i * 72f) % 360f;
            float selfB = (t * 55f + i * 45f) % 360f;

            ps.m_85836_();
            ps.m_252880_(rx, ry, rz);
            ps.m_252781_(Axis.f_252436_.m_252977_(selfA));
            ps.m_252781_(Axis.f_252529_.m_252977_(selfB));
            ps.m_85841_(RING1_SCL, RING1_SCL, RING1_SCL);
            ps.m_85837_(-0.5, -0.5, -0.5);
            blockRenderer.m_110912_(i % 2 == 0 ? COARSE_DIRT : ROOTED_DIRT, ps, buf, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }

        float angle2 = (t * RING2_SPD) % 360f;
        ps.m_85836_();
        // The single Z rotation tilts the whole gravel ring. The loop places pieces in the XY
        // plane, so the ring stands at 50° instead of lying flat.
        ps.m_252781_(Axis.f_252403_.m_252977_(RING2_TILT));
        for (int i = 0; i < RING2_N; i++) {
            float a    = angle2 + (360f / RING2_N) * i;
            float rad  = (float) Math.toRadians(a);
            float rx   = Mth.m_14089_(rad) * RING2_R;
            float ry   = Mth.m_14031_(rad) * RING2_R;
            float selfA = (t * 100f + i * 90f) % 360f;
            ps.m_85836_();
            ps.m_252880_(rx, ry, 0);
            ps.m_252781_(Axis.f_252436_.m_252977_(selfA));
            ps.m_252781_(Axis.f_252529_.m_252977_(selfA * 0.7f));
            ps.m_85841_(RING2_SCL, RING2_SCL, RING2_SCL);
            ps.m_85837_(-0.5, -0.5, -0.5);
            blockRenderer.m_110912_(GRAVEL, ps, buf, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }
        ps.m_85849_();

        float dustAngle = (t * DUST_SPD) % 360f;
        ps.m_85836_();
        ps.m_252781_(Axis.f_252529_.m_252977_(DUST_TILT1));
        // The fixed 20° X tilt plus a Z rotation that advances 8° per tick makes the whole dust
        // ring wobble slowly.
        ps.m_252781_(Axis.f_252403_.m_252977_(DUST_TILT2 + t * 8f));
        for (int i = 0; i < DUST_N; i++) {
            float a      = dustAngle + (360f / DUST_N) * i;
            float rad    = (float) Math.toRadians(a);
            // The jitter moves each speck's radius between 0.42 and 0.50. Y uses only 0.35 of
            // that, which flattens the path into an ellipse.
            float jitter = Mth.m_14031_(t * 0.3f + i * 2.1f) * 0.04f;
            float rx     = Mth.m_14089_(rad) * (DUST_R + jitter);
            float ry     = Mth.m_14031_(rad) * (DUST_R + jitter) * 0.35f;
            float rz     = Mth.m_14031_(rad) * (DUST_R + jitter);

            // dustPulse ranges from 0.4 to 1.0, so the specks vary in size between 0.032 and 0.08.
            float dustPulse = 0.7f + Mth.m_14031_(t * 0.22f + i * 0.78f) * 0.3f;

            ps.m_85836_();
            ps.m_252880_(rx, ry, rz);
            ps.m_252781_(Axis.f_252436_.m_252977_((t * 140f + i * 45f) % 360f));
            float ds = DUST_SCL * dustPulse;
            ps.m_85841_(ds, ds, ds);
            ps.m_85837_(-0.5, -0.5, -0.5);
            // Indices 0, 3 and 6 use gravel and the other five use dirt.
            blockRenderer.m_110912_(i % 3 == 0 ? GRAVEL : DIRT, ps, buf, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }
        ps.m_85849_();

        for (float[] d : DEBRIS) {
            float dx = d[0], dy = d[1], dz = d[2];
            float dSpin   = d[3];
            float dScale  = DEBRIS_SCL * d[4];
            float orbA    = (t * dSpin) % 360f;

            ps.m_85836_();
            // Rotating before the translation makes each chunk orbit the vertical axis through the
            // centre. The spin value also serves as the phase of the bob.
            ps.m_252781_(Axis.f_252436_.m_252977_(orbA));
            ps.m_252880_(dx, dy + Mth.m_14031_(t * 0.07f + dSpin) * 0.04f, dz);
            ps.m_252781_(Axis.f_252529_.m_252977_((t * 60f * d[4]) % 360f));
            ps.m_252781_(Axis.f_252403_.m_252977_((t * 40f * d[4]) % 360f));
            ps.m_85841_(dScale, dScale, dScale);
            ps.m_85837_(-0.5, -0.5, -0.5);
            blockRenderer.m_110912_(COARSE_DIRT, ps, buf, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }

        ps.m_85849_();

        super.m_7392_(entity, yaw, pt, ps, buf, light);
    }

    @Override
    public ResourceLocation m_5478_(DirtProjectileEntity entity) {
        // Returns no texture; everything visible comes from the block models drawn above.
        return null;
    }
}
