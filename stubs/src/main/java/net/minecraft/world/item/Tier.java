// Stand-in for Minecraft's Tier: a tool material (its durability and attack damage bonus).
package net.minecraft.world.item;

public interface Tier {
    int getUses();

    float getAttackDamageBonus();
}
