package net.talvitix.denememodu.entity;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

// Bu sınıf sayesinde Buz Mermisi uçar, canavarı dondurur, suyu buza çevirir!
public class BuzMermisi extends ThrowableProjectile implements ItemSupplier{

    public BuzMermisi(EntityType<? extends BuzMermisi> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public ItemStack m_7846_() { // sadece görseli vermesi için gerek
        return new ItemStack(ModItemleri.BUZ_PARCASİ.get());
    }

    @Override
    protected void m_8097_() {// senkronize edilecek veri yok
    }

    // Mermi suya girerse etrafındaki suyu buza çevirip kaybolur
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {

            BlockPos mermiPos = this.m_20183_(); // mermi konumumuz
            boolean sudaMi = this.m_9236_().m_6425_(mermiPos).m_205070_(FluidTags.f_13131_); // mermi suda mı

            if (sudaMi) {
                // Etrafındaki 7x7 alanı tarıyoruz
                int yaricap=3;
                // Offsets run from -3 to 3 inclusive, so 7 × 7 = 49 positions are checked, all at
                // the projectile's own height (y offset 0). The same scan is repeated in the hit
                // handler, so a change to the radius must be made in both places.
                for (int x = -yaricap; x <= yaricap; x++) {
                    for (int z = -yaricap; z <= yaricap; z++) {
                        //Buz yapılacak yer
                        BlockPos hedefKonum = mermiPos.m_7918_(x, 0, z);

                        // O noktada su varsa ona buz basacağız!
                        if (this.m_9236_().m_6425_(hedefKonum).m_205070_(FluidTags.f_13131_)) {
                            this.m_9236_().m_46597_(hedefKonum, Blocks.f_50126_.m_49966_());
                        }
                    }
                }
                // Buz ürettiğimize göre mermimizin işi bitmiştir artık
                this.m_146870_(); // mermi kalkar gider!
            }
        }
    }
    // Burada ise canavarlar üzerindeki efektleri hallediyoruz.

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if (!this.m_9236_().m_5776_()) {
            // Particles are spawned only when the level is a ServerLevel. Damage, effects and
            // freezing still run without them.
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175821_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 50, 0.5, 0.5, 0.5, 0.1);// çarpma noktasında parçacıklar
            }
            if (pResult instanceof EntityHitResult entityHit){
                // The 8 damage goes to any entity that is hit, living or not. The effects below
                // are applied only to a LivingEntity.
                entityHit.m_82443_().m_6469_(this.m_269291_().m_269390_(this,this.m_19749_()),8f);//hasar kısmı
                if (entityHit.m_82443_() instanceof LivingEntity entity){
                    // Donduruyoruz efektlerle
                    entity.m_146917_(2400);// donma süresi
                    // All durations are 2400 ticks, which is 120 seconds at 20 ticks per second.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2400,255));// hedefi yavaşlattık, güçlendirici 255
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_,2400,1));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_,2400,128));

                }

            }
            // Freezing runs after every hit, whether an entity or a block was struck.
            BlockPos mermiPos = this.m_20183_();

            // Etrafındaki 7x7 alanı tarıyoruz
            int yaricap=3;
            for (int x = -yaricap; x <= yaricap; x++) {
                for (int z = -yaricap; z <= yaricap; z++) {
                    BlockPos hedefKonum = mermiPos.m_7918_(x, 0, z);

                    // O noktada su varsa ona buz basacağız!
                    if (this.m_9236_().m_6425_(hedefKonum).m_205070_(FluidTags.f_13131_)) {
                        this.m_9236_().m_46597_(hedefKonum, Blocks.f_50126_.m_49966_());
                    }
                }
            }
            // The projectile is removed after any hit, so it never passes through a target.
            this.m_146870_();// mermi kalkar gider!


        }

    }
}
