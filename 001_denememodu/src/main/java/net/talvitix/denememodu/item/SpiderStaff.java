/*
 * Staff item that fires a SpiderAgi projectile when used and helps the holder while it is
 * selected. Use runs only on the server and only when the staff is off cooldown. It spawns the
 * projectile at the player's eye height, aims it along the player's view, plays a sound and then
 * starts the cooldown. Each tick while selected, the client warns about nearby living entities,
 * and the server pushes the player upward when they press against a wall.
 */
package net.talvitix.denememodu.item;

import java.util.List;

import net.talvitix.denememodu.entity.SpiderAgi;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SpiderStaff extends Item {

    public SpiderStaff() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Guarding on server side and cooldown keeps one spawn per use; the client still receives
        // a result below, so its hand animation plays.
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {

            SpiderAgi agi = new SpiderAgi(level, player);
            agi.m_6034_(player.m_20185_(), player.m_20188_(), player.m_20189_());

            // Speed 1.5 and inaccuracy 1.0 along the player's pitch and yaw.
            agi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);

            level.m_7967_(agi);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11941_, SoundSource.PLAYERS, 1.0F, 0.5F);

            // 20 ticks is about one second; this is the cooldown the guard above reads.
            player.m_36335_().m_41524_(this, 20);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        if (!selected) return;

        if (level.m_5776_()) {
            // The box grows 3 blocks each way; the first living entity found that is not the
            // holder sends one action-bar warning, then the loop stops.
            AABB kucukAlan = player.m_20191_().m_82400_(3.0);
            List<LivingEntity> yakinlar = level.m_45976_(LivingEntity.class, kucukAlan);

            for (LivingEntity e : yakinlar) {
                if (e != player) {
                    player.m_5661_(Component.m_237113_("§c⚠ Tehlike! Yakında düşman var!"), true);
                    break;
                }
            }
        } else {
            // Duvara değerken yukarı tırmanma
            if (player.f_19862_) {
                Vec3 hareket = player.m_20184_();
                // Horizontal motion is kept, and upward speed is forced to 0.15 each tick while
                // colliding.
                player.m_20334_(hareket.f_82479_, 0.15, hareket.f_82481_);
                player.f_19864_ = true; // hız client'a gönderilsin
                // Clearing fall distance every climbing tick keeps the climb from ending in fall
                // damage.
                player.f_19789_ = 0.0F;
                player.m_183634_();
            }
        }
    }

}
