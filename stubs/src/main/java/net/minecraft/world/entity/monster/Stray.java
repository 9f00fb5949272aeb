// Stand-in for Minecraft's Stray: the frozen skeleton, an archer.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Stray extends Monster implements RangedAttackMob {
    public Stray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }

    /** performRangedAttack: an arrow aimed a little above the target. */
    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        // This shoots a plain arrow, unlike Minecraft's Stray, whose arrows give Slowness and
        // whose spread depends on difficulty.
        AbstractArrow arrow = ProjectileUtil.m_37300_(this, new ItemStack(Items.f_42412_), velocity);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20227_(0.3333) - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        arrow.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 1.6F, 6.0F);
        m_9236_().m_7967_(arrow);
    }
}
