// Stand-in for Minecraft's Fireball: a hurting projectile drawn as a fire charge.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Fireball extends AbstractHurtingProjectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;

    protected Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }

    protected Fireball(EntityType<? extends Fireball> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        super(type, shooter, dx, dy, dz, level);
    }

    public void setItem(ItemStack stack) {
        this.item = stack.m_41777_();
    }

    /** getItem: the held stack, or a fire charge. */
    @Override
    public ItemStack m_7846_() {
        return this.item.m_41619_() ? new ItemStack(Items.f_42613_) : this.item;
    }
}
