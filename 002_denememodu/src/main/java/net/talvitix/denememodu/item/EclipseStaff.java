/*
 * Handles a staff that fires an EclipseLazeri projectile on use and controls its holder's flight.
 * Firing happens only where m_5776_ is false and the item has no cooldown, then sets a 60-tick
 * cooldown. Each inventory tick while the stack is selected, flight follows the holder's health.
 * Once another slot is selected, flight is switched off for players who fail both the m_7500_ and
 * m_5833_ checks.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.entity.EclipseLazeri;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EclipseStaff extends Item {

    public EclipseStaff() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The cooldown check keeps repeated clicks from spawning a laser every tick; clicks during
        // the 60 ticks only return the stack.
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
            Vec3 yon = player.m_20252_(1.0F);
            EclipseLazeri lazer = new EclipseLazeri(level, player);
            // The spawn point is pushed out by the look vector's x and z parts, about one block
            // horizontally, at the height from m_20188_, so the laser starts clear of the player.
            lazer.m_6034_(player.m_20185_() + yon.f_82479_, player.m_20188_(), player.m_20189_() + yon.f_82481_);
            // The launch uses the player's two rotation angles with 3.0 as the speed argument and
            // 0.0 spread.
            lazer.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.0F, 0.0F);
            level.m_7967_(lazer);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11896_, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_36335_().m_41524_(this, 60); // 3 sn cooldown
        }
        // The same result call is returned on both sides, passing whether this side is the m_5776_
        // side.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;
        if (level.m_5776_()) return;

        // Health above 10.0 enables flight; at exactly 10.0 or below it is turned off, so taking
        // damage mid-air while holding the staff drops the player.
        if (selected) {
            // Elde seçiliyken — can 10 üzerindeyse uç, değilse düş
            if (player.m_21223_() > 10.0F) {
                player.m_20242_(true);
                player.m_150110_().f_35935_ = true;
                player.m_150110_().f_35936_ = true;
                // After changing the flags, m_6885_ is called so the new ability state takes
                // effect for the player.
                player.m_6885_();
            } else {
                player.m_20242_(false);
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
        } else {
            // Başka slota geçildi — uçuşu kapat
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_20242_(false);
                player.m_150110_().f_35935_ = false;
                player.m_150110_().f_35936_ = false;
                player.m_6885_();
            }
        }
    }
}
