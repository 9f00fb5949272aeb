/*
 * A thrown projectile that resolves every server-side hit through carpt: a living target takes a
 * damage call of 8 plus m_146917_ and a timed effect, then particle bursts and two sounds play at
 * the impact point and it is removed. On the client each tick only sprays trail particles; on the
 * server a tick tests its own block for fluid tag f_13131_ and, if matched, turns matching fluid
 * in a 5 by 5 square into Blocks.f_50126_ and removes itself.
 */
package net.talvitix.denememodu.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class BuzDikeniEntity extends ThrowableProjectile {

    public BuzDikeniEntity(EntityType<? extends ThrowableProjectile> entityType,
                           Level level) {
        super(entityType, level);
    }

    /**
     * The entity type comes from ModEntityler.BUZ_DİKENİ, so that registry entry must already be
     * registered when this constructor runs.
     */
    public BuzDikeniEntity(Level level, LivingEntity atan) {
        super(ModEntityler.BUZ_DİKENİ.get(), atan, level);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (!this.m_9236_().m_5776_())
            carpt(result.m_82443_());
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // A block hit passes null, so carpt skips the damage branch and only sends the particles
        // and sounds.
        if (!this.m_9236_().m_5776_())
            carpt(null);
    }

    private void carpt(Entity hedef) {
        ServerLevel sl = (ServerLevel) this.m_9236_();
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        // Only LivingEntity targets are affected; 100 * 24 evaluates to 2400 for m_146917_, and
        // the effect lasts 100 ticks at amplifier 3 with both boolean flags false.
        if (hedef instanceof LivingEntity le) {
            le.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 8f);
            le.m_146917_(100 * 24);

            le.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_,
                    100,
                    3,
                    false,
                    false
            ));
        }

        // Ana patlama - buz firtinasi
        sl.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                x, y, z,
                22,
                0.18, 0.18, 0.18,
                0.28
        );

        // Kirik buz parcaciklari (PACKED_ICE)
        sl.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50354_.m_49966_()),
                x, y, z,
                14,
                0.1, 0.1, 0.1,
                0.15
        );

        // Buz parcaciklari
        sl.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50126_.m_49966_()),
                x, y + 0.1, z,
                30,
                0.25, 0.12, 0.25,
                0.06
        );

        // Kar tanecikleri
        sl.m_8767_(
                ParticleTypes.f_175821_,
                x, y + 0.05, z,
                18,
                0.3, 0.15, 0.3,
                0.04
        );

        // Ses efektleri
        sl.m_6263_(null, x, y, z, SoundEvents.f_11983_,
                SoundSource.PLAYERS, 1.5f, 0.8f);
        // The two sounds differ in volume, 1.5 and 1.0, and pitch, 0.8 and 1.2, and both pass null
        // as the player argument.
        sl.m_6263_(null, x, y, z, SoundEvents.f_144203_,
                SoundSource.PLAYERS, 1.0f, 1.2f);

        // Removal comes last, after every particle and sound has used the stored x, y, z.
        this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Istemcide iz birak
        if (this.m_9236_().m_5776_()) {
            // Trail particles sit opposite the velocity: with pos x 10 and velocity x 1, the block
            // particle appears at x 9.7 and the snow particle at 9.5, each 0.1 above the current
            // y; random spreads stay within ±0.02 and ±0.03.
            Vec3 pos = this.m_20182_();
            Vec3 vel = this.m_20184_();

            // Buz bloku parcaciklari - merminin arkasinda
            this.m_9236_().m_7106_(
                    new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50568_.m_49966_()),
                    pos.f_82479_ - vel.f_82479_ * 0.3,
                    pos.f_82480_ - vel.f_82480_ * 0.3 + 0.1,
                    pos.f_82481_ - vel.f_82481_ * 0.3,
                    (Math.random() - 0.5) * 0.04,
                    (Math.random() - 0.5) * 0.04,
                    (Math.random() - 0.5) * 0.04
            );

            // Kar tanecikleri
            if (this.f_19797_ % 2 == 0) {
                this.m_9236_().m_7106_(
                        ParticleTypes.f_175821_,
                        pos.f_82479_ - vel.f_82479_ * 0.5,
                        pos.f_82480_ - vel.f_82480_ * 0.5 + 0.1,
                        pos.f_82481_ - vel.f_82481_ * 0.5,
                        (Math.random() - 0.5) * 0.06,
                        0.02,
                        (Math.random() - 0.5) * 0.06
                );
            }
            // Returning here keeps the client from reaching the ServerLevel cast below.
            return;
        }


        ServerLevel level = (ServerLevel) this.m_9236_();
        BlockPos pos = this.m_20183_();

        // Su temasinda - buz alanina donustur
        if (level.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos hedef = pos.m_7918_(dx, 0, dz);
                    if (this.m_9236_().m_6425_(hedef).m_205070_(FluidTags.f_13131_))
                        this.m_9236_().m_46597_(hedef, Blocks.f_50126_.m_49966_());
                }
            }
            level.m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_,
                            Blocks.f_50568_.m_49966_()),
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    15, 0.2, 0.2, 0.2, 0.18
            );
            level.m_6263_(null, this.m_20185_(), this.m_20186_(),
                    this.m_20189_(), SoundEvents.f_11983_,
                    SoundSource.PLAYERS, 1.0f, 1.4f);
            // Removal stops the check from repeating, so conversion, burst and sound happen once.
            this.m_146870_();
        }
    }

    /**
     * Left empty; nothing is defined in this hook.
     */
    @Override
    protected void m_8097_() {
    }
}
