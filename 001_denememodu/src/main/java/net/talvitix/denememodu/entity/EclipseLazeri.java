/*
 * A thrown projectile drawn as an eclipse shard. When it hits something, it acts on the server
 * only: it deals 15 damage to any entity it struck, sets off a small explosion at its own position
 * and then removes itself.
 */
package net.talvitix.denememodu.entity;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class EclipseLazeri extends ThrowableProjectile implements ItemSupplier {
    @Override
    public net.minecraft.world.item.ItemStack m_7846_() {
        return new net.minecraft.world.item.ItemStack(ModItemleri.ECLIPSE_SHARD.get());
    }

    public EclipseLazeri(EntityType<? extends EclipseLazeri> type, Level level) { super(type, level); }
    /**
     * The shooter constructor records the shooter as owner, and the damage source on impact
     * credits that owner.
     */
    public EclipseLazeri(Level level, LivingEntity shooter) { super(ModEntityler.ECLIPSE_LAZERI.get(), shooter, level); }

    @Override protected void m_8097_() {}

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // The client side does nothing here, so damage, explosion and removal each happen once.
        if (!this.m_9236_().m_5776_()) {
            if (result instanceof EntityHitResult entityHit) {
                entityHit.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 15.0F);
            }
            // Blok kırmayan küçük patlama
            this.m_9236_().m_255391_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0F, false, Level.ExplosionInteraction.NONE);
            this.m_146870_();
        }
    }
}
