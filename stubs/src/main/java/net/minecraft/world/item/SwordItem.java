// Stand-in for Minecraft's SwordItem: a melee weapon adding (damage + tier bonus) to its holder's attack damage,
// so a hit does 1 + damage + bonus.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public double getAttackDamageModifier() {
        return attackDamage;
    }

    @Override
    public double getAttackSpeedModifier() {
        return attackSpeed;
    }

    /** hurtEnemy: swords react to every hit (durability is not kept here). */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }
}
