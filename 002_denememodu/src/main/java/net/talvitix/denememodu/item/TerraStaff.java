/*
 * Sword-based staff on the diamond tier with 5 and -2.4f as its extra arguments. Using it hands
 * the hand to m_6672_ and returns the held stack as it was. Together with the BOW animation and
 * the 72000 value from m_8105_, this class produces no entity, sound or damage. m_5551_, which
 * receives timeCharged, has an empty body.
 */
package net.talvitix.denememodu.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class TerraStaff extends SwordItem {

    public TerraStaff() {
        super(Tiers.DIAMOND, 5, -2.4f, new Item.Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW; // yay gerilme animasyonu
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        player.m_6672_(hand);
        // The same stack object fetched above is returned, unchanged by this method.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
    }
}
