// Stand-in for Minecraft's Tier: a tool material (uses, speed, damage bonus, level, enchantability).
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    int getLevel();

    int getEnchantmentValue();
}
