/*
 * A single-stack, always-glinting staff. On the server, each use spawns a BuzMermisi owned by the
 * player, launches it along the player's view, plays a sound and puts the staff on a short
 * cooldown.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.entity.BuzMermisi;
import net.talvitix.denememodu.entity.ModEntityler;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BuzAsasi extends Item {
    public BuzAsasi() { super(new Item.Properties().m_41487_(1)); }
    @Override public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            BuzMermisi mermi = new BuzMermisi(ModEntityler.BUZ_MERMİSİ.get(), level);
            mermi.m_5602_(player);
            // The projectile starts at the player's x and z, 0.1 below eye height.
            mermi.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
            // It is aimed by the player's current pitch and yaw, with speed 1.5 and inaccuracy
            // 1.0.
            mermi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(mermi);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // The cooldown is 20 ticks, one second at the normal tick rate, and is set only after
            // the projectile is spawned.
            player.m_36335_().m_41524_(this, 20);
        }
        // Both sides report success, but only the server spawns anything.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
