/*
 * A thrown dirt projectile whose server-side hits call patla. A living target receives a damage
 * call of 9.5. Then an explosion of strength 2.2 with ExplosionInteraction.NONE and two particle
 * bursts are produced half a block above the hit point before removal. While flying it acts only
 * on the server, sending a small dirt trail when f_19797_ is even and turning itself by 18 each
 * tick.
 */
package net.talvitix.denememodu.entity;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class DirtProjectileEntity extends ThrowableProjectile {

    public DirtProjectileEntity(EntityType<? extends ThrowableProjectile> entityType,
                                Level level) {
        super(entityType, level);
    }

    public DirtProjectileEntity(Level level, LivingEntity atan) {
        super(ModEntityler.TOPRAK_MERMISI.get(), atan, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().m_5776_())
            patla(result.m_82443_());
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (!this.m_9236_().m_5776_())
            patla(null);
    }

    private void patla(Entity hedef) {
        ServerLevel sl = (ServerLevel) this.m_9236_();
        double x = this.m_20185_();
        // The 0.5 raise applies to the explosion and both particle bursts, not to the damage call.
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();

        if (hedef instanceof LivingEntity le) {
            le.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 9.5f);
        }

        sl.m_255391_(null, x, y, z, 2.2f, false,
                Level.ExplosionInteraction.NONE);

        BlockParticleOption dirtParticle = new BlockParticleOption(
                ParticleTypes.f_123794_, Blocks.f_50493_.m_49966_());

        sl.m_8767_(dirtParticle, x, y, z,
                85, 0.85, 0.85, 0.85, 0.22);

        sl.m_8767_(ParticleTypes.f_123762_, x, y + 0.3, z,
                15, 0.4, 0.4, 0.4, 0.05);

        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Returning on the client means the trail and rotation below run only where the level can
        // be cast to ServerLevel.
        if (m_9236_().m_5776_()) return;

        ServerLevel sl = (ServerLevel) this.m_9236_();

        if (this.f_19797_ % 2 == 0) {
            Vec3 pos = this.m_20182_();
            BlockParticleOption trail = new BlockParticleOption(
                    ParticleTypes.f_123794_, Blocks.f_50493_.m_49966_());
            sl.m_8767_(trail, pos.f_82479_, pos.f_82480_ + 0.25, pos.f_82481_,
                    5, 0.15, 0.15, 0.15, 0.06);
        }

        // Donerek uç
        this.m_146922_(this.m_146908_() + 18f);
    }

    /**
     * Left empty; nothing is defined in this hook.
     */
    @Override
    protected void m_8097_() {
    }
}
