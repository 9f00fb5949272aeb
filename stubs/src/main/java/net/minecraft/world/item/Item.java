// Stand-in for Minecraft's Item: a kind of item with its stack size, and the hooks the game calls (use,
// using ticks, release, hurting an enemy, ticking in an inventory) with the game's default answers.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** use: by default nothing happens and the stack is left as it is. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    /** onUseTick: each tick while the item is being used; remaining ticks count down. */
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    /** releaseUsing: the use button was let go before the use ran out. */
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    /** finishUsingItem: the use ran its whole duration; the stack left in hand. */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    /** getUseDuration: 0 = the item is not held in use. */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    /** hurtEnemy: after a melee hit with the item; true when the item reacted. */
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** inventoryTick: each tick for each stack of the item in an entity's inventory. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** isFoil: enchanted items glint. */
    public boolean m_5812_(ItemStack stack) {
        return stack.isEnchanted();
    }

    /**
     * The attack damage the item adds to its holder's ATTACK_DAMAGE attribute (base 1) when held in the main
     * hand, as the game's attribute modifiers do; 0 for plain items.
     */
    public double getAttackDamageModifier() {
        return 0.0;
    }

    /** The attack speed the item adds to ATTACK_SPEED (base 4) in the main hand; 0 for plain items. */
    public double getAttackSpeedModifier() {
        return 0.0;
    }

    /** The registry id ("minecraft:stone", "denememodu:void_staff"), or null before registration. */
    public String getId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? null : key.toString();
    }

    @Override
    public String toString() {
        String id = getId();
        return id == null ? super.toString() : id;
    }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }

        /** A durability for items that wear (tools): such items stack to one (wear itself is not kept). */
        public Properties defaultDurability(int maxDamage) {
            this.maxStackSize = 1;
            return this;
        }
    }
}
