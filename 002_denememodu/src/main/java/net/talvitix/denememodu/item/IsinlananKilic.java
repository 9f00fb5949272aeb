/*
 * Sword of diamond tier with attack modifier 20 and speed modifier -2.3; like the staffs, m_5812_
 * returns true for every stack.
 */
package net.talvitix.denememodu.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class IsinlananKilic extends SwordItem {

    public IsinlananKilic() {
        super(Tiers.DIAMOND, 20, -2.3f, new Item.Properties());
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
