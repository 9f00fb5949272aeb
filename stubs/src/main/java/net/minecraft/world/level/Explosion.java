// Stand-in for Minecraft's Explosion: hurts and pushes living things within twice its power and, unless it
// keeps blocks, breaks the blocks its blast reaches (weakened by each block's blast resistance on the way).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public enum BlockInteraction {
        KEEP, DESTROY, DESTROY_WITH_DECAY
    }

    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire,
                     BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.blockInteraction = blockInteraction;
    }

    public Entity getSource() { return source; }

    /** First part: finds the blocks to break and hurts and pushes the entities near by. */
    public void explode() {
        if (blockInteraction != BlockInteraction.KEEP) findBlocksToBlow();
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        Vec3 centre = new Vec3(x, y, z);
        for (Entity e : level.m_6249_(source, box, e -> !e.m_5833_())) {
            double dist = Math.sqrt(e.m_20275_(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double dx = e.m_20185_() - x, dy = e.m_20188_() - y, dz = e.m_20189_() - z;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len == 0.0) continue;
            double impact = (1.0 - dist) * exposure(centre, e);
            if (e instanceof LivingEntity living) {
                float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
                living.m_6469_(level.m_269111_().m_269093_(this), damage);
            }
            e.m_20256_(e.m_20184_().m_82520_(dx / len * impact, dy / len * impact, dz / len * impact));
        }
    }

    /** The share (0..1) of the entity's feet, middle and eyes that the blast can see. */
    private double exposure(Vec3 centre, Entity e) {
        double[] heights = {e.m_20186_() + 0.1, e.m_20227_(0.5), e.m_20188_()};
        int seen = 0;
        for (double h : heights) {
            HitResult hit = level.m_45547_(new ClipContext(centre, new Vec3(e.m_20185_(), h, e.m_20189_()),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, e));
            if (hit.m_6662_() == HitResult.Type.MISS) seen++;
        }
        return seen / 3.0;
    }

    /** Every block within the radius whose blast, walking out from the centre, is not used up on the way. */
    private void findBlocksToBlow() {
        int r = (int) Math.ceil(radius);
        int cx = (int) Math.floor(x), cy = (int) Math.floor(y), cz = (int) Math.floor(z);
        for (int bx = cx - r; bx <= cx + r; bx++)
            for (int by = cy - r; by <= cy + r; by++)
                for (int bz = cz - r; bz <= cz + r; bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_() || state.m_60800_(level, pos) < 0.0F) continue;
                    if (blastReaches(bx + 0.5, by + 0.5, bz + 0.5)) toBlow.add(pos);
                }
    }

    /** Walks from the centre to the point in 0.3 steps; the blast (the power) loses a little each step and
     *  (resistance + 0.3) * 0.3 in every block it passes through, the target block included. */
    private boolean blastReaches(double tx, double ty, double tz) {
        double dx = tx - x, dy = ty - y, dz = tz - z;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > radius) return false;
        int steps = Math.max(1, (int) Math.ceil(len / 0.3));
        double strength = radius;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double f = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(x + dx * f, y + dy * f, z + dz * f);
            if (!pos.equals(last)) {
                BlockState state = level.m_8055_(pos);
                if (!state.m_60795_()) {
                    if (state.m_60800_(level, pos) < 0.0F) return false;
                    strength -= (state.getExplosionResistance() + 0.3) * 0.3;
                }
                last = pos;
            }
            strength -= 0.225;
            if (strength <= 0.0) return false;
        }
        return true;
    }

    /** Second part: the sound and particles, the blocks broken (no drops) and, with fire, fire on some of them. */
    public void finalizeExplosion(boolean spawnParticles) {
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        if (spawnParticles) {
            level.recordParticle(radius >= 2.0F && blockInteraction != BlockInteraction.KEEP
                    ? ParticleTypes.f_123812_ : ParticleTypes.f_123813_, 1);
        }
        for (BlockPos pos : toBlow) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        if (fire) {
            for (BlockPos pos : toBlow) {
                if (level.f_46441_.m_188503_(3) == 0 && level.m_8055_(pos).m_60795_()
                        && level.m_8055_(pos.m_7495_()).blocksMotion()) {
                    level.m_46597_(pos, Blocks.f_50083_.m_49966_());
                }
            }
        }
    }
}
