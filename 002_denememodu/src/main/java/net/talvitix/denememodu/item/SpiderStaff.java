/*
 * Single-instance staff item whose use spawns a SpiderAgi built from the level and the player. The
 * SpiderAgi is set at the player's coordinates and aimed with the player's two angle values. It is
 * added to the level, a sound plays, and m_41524_ is called with this item and 20. The same item
 * is the key that m_41519_ checks on the next use.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.entity.SpiderAgi;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SpiderStaff extends Item {

    public SpiderStaff() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // parlama efekti
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
            SpiderAgi agi = new SpiderAgi(level, player);
            agi.m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());
            // The position is set first, so the angle values and the constants 0.0f, 1.5f and 1.0f
            // act from the player's own point.
            agi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, 1.5f, 1.0f);
            level.m_7967_(agi);

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11941_, SoundSource.PLAYERS,
                    1.0f, 0.5f);

            player.m_36335_().m_41524_(this, 20);
        }
        // Reached on every path, including when the guard skips the body, and it passes the same
        // m_5776_ flag that the guard tests.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }
}
