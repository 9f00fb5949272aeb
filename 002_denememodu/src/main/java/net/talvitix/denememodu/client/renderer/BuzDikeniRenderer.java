/*
 * Draws BuzDikeniEntity from scaled block models rather than a texture. Nested pose layers do the
 * shaping. The outer layer turns everything to face the entity's motion, and a middle layer adds a
 * roll about the travel axis that affects only the core and its two crossed fins. Four shards then
 * orbit the core without that roll. Every animation is driven by the tick counter plus the partial
 * tick.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.talvitix.denememodu.entity.BuzDikeniEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BuzDikeniRenderer extends EntityRenderer<BuzDikeniEntity> {

    private static final BlockState PACKED_ICE = Blocks.f_50354_.m_49966_();
    private static final BlockState BLUE_ICE   = Blocks.f_50568_.m_49966_();
    private static final BlockState ICE        = Blocks.f_50126_.m_49966_();
    private final BlockRenderDispatcher blockRenderer;

    public BuzDikeniRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.blockRenderer = ctx.m_234597_();
        this.f_114477_ = 0.08f;
    }

    @Override
    public void m_7392_(BuzDikeniEntity entity, float yaw, float pt,
                         PoseStack ps, MultiBufferSource buf, int light) {

        // Adding the partial tick keeps the spin smooth between ticks.
        float t = entity.f_19797_ + pt;

        Vec3 delta = entity.m_20184_();
        float motionYaw = 0f, motionPitch = 0f;
        // When the squared speed is at most 1e-6, yaw and pitch stay 0. For motion (0,-1,0), the
        // horizontal length is 0, so pitch is atan2(1,0) = 90°.
        if (delta.m_82556_() > 1e-6) {
            motionYaw   = (float) Math.toDegrees(Math.atan2(-delta.f_82479_, delta.f_82481_));
            motionPitch = (float) Math.toDegrees(Math.atan2(-delta.f_82480_,
                    Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_)));
        }
        ps.m_85836_();
        ps.m_252781_(Axis.f_252436_.m_252977_(motionYaw));
        ps.m_252781_(Axis.f_252529_.m_252977_(motionPitch));
        // Roll layer at 22° per tick around Z. It is popped before the orbit loop, so the shards
        // do not inherit it.
        ps.m_85836_();
        ps.m_252781_(Axis.f_252403_.m_252977_((t * 22f) % 360f));
        ps.m_85836_();
        // Stretches the core along the travel axis, 0.055 wide and 0.22 long. The −0.5 shift then
        // centres the unit block model on the origin.
        ps.m_85841_(0.055f, 0.055f, 0.22f);
        ps.m_85837_(-0.5, -0.5, -0.5);
        blockRenderer.m_110912_(BLUE_ICE, ps, buf, light, OverlayTexture.f_118083_);
        ps.m_85849_();

        ps.m_85836_();
        // The two packed-ice slabs sit 0.08 back along Z. One is wide in X and one is tall in Y,
        // which forms a cross.
        ps.m_252880_(0, 0, -0.08f);
        ps.m_85841_(0.13f, 0.028f, 0.09f);
        ps.m_85837_(-0.5, -0.5, -0.5);
        blockRenderer.m_110912_(PACKED_ICE, ps, buf, light, OverlayTexture.f_118083_);
        ps.m_85849_();

        ps.m_85836_();
        ps.m_252880_(0, 0, -0.08f);
        ps.m_85841_(0.028f, 0.13f, 0.09f);
        ps.m_85837_(-0.5, -0.5, -0.5);
        blockRenderer.m_110912_(PACKED_ICE, ps, buf, light, OverlayTexture.f_118083_);
        ps.m_85849_();

        ps.m_85849_();
        float orbitSpin = (t * 38f) % 360f;

        for (int i = 0; i < 4; i++) {
            // The four shards are 90° apart. For i = 0 at spin 0, ox = 0 and oz = 0, and oy =
            // 0.085. Because oz is half of ox, the orbit lies in a tilted plane.
            float angle  = orbitSpin + i * 90f;
            float angleR = (float) Math.toRadians(angle);
            float orbitR = 0.085f;

            float oy = Mth.m_14089_(angleR) * orbitR;
            float oz = Mth.m_14031_(angleR) * orbitR * 0.5f;
            float ox = Mth.m_14031_(angleR) * orbitR;

            float selfSpin = (t * 55f + i * 45f) % 360f;
            // The shard size breathes between 0.022 and 0.030. The i·1.57 phase offsets each shard
            // by roughly a quarter cycle.
            float pulse    = 0.026f + Mth.m_14031_((t * 0.18f + i * 1.57f)) * 0.004f;

            ps.m_85836_();
            ps.m_252880_(ox, oy, oz);
            ps.m_252781_(Axis.f_252436_.m_252977_(selfSpin));
            ps.m_252781_(Axis.f_252529_.m_252977_(selfSpin * 0.7f));

            // Even shards use packed ice and odd shards use plain ice.
            BlockState shardBlock = (i % 2 == 0) ? PACKED_ICE : ICE;
            ps.m_85841_(pulse * 2.2f, pulse, pulse * 1.5f);
            ps.m_85837_(-0.5, -0.5, -0.5);
            blockRenderer.m_110912_(shardBlock, ps, buf, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }

        ps.m_85849_();

        super.m_7392_(entity, yaw, pt, ps, buf, light);
    }

    @Override
    public ResourceLocation m_5478_(BuzDikeniEntity entity) {
        // Returns no texture; everything visible comes from the block models drawn above.
        return null;
    }
}
