/*
 * A thrown projectile drawn as a spider shard. On an entity hit on the server it deals 1 damage
 * and fills the free cells of a 3x3 square around the target with web. It removes itself after any
 * hit.
 */
package net.talvitix.denememodu.entity;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SpiderAgi extends ThrowableProjectile implements ItemSupplier {
    public SpiderAgi(EntityType<? extends SpiderAgi> type, Level level) { super(type, level); }
    public SpiderAgi(Level level, LivingEntity shooter) { super(ModEntityler.SPIDER_AGI.get(), shooter, level); }

    @Override public ItemStack m_7846_() { return new ItemStack(ModItemleri.SPIDER_SHARD.get()); }
    @Override protected void m_8097_() {}

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().m_5776_()) {
            if (result instanceof EntityHitResult entityHit) {
                entityHit.m_82443_().m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 1.0F);
                // Hedefin bulunduğu seviyede 3x3 alandaki boş bloklara ağ koy
                BlockPos pos = entityHit.m_82443_().m_20183_();
                for(int x = -1; x <= 1; x++) {
                    for(int z = -1; z <= 1; z++) {
                        BlockPos agPos = pos.m_7918_(x, 0, z);
                        // Only empty cells are filled, so occupied cells are skipped and no
                        // existing block is overwritten.
                        if(this.m_9236_().m_46859_(agPos)) this.m_9236_().m_46597_(agPos, Blocks.f_50033_.m_49966_());
                    }
                }
            }
            // Removal sits outside the entity check so block hits also use up the projectile.
            this.m_146870_();
        }
    }
}
