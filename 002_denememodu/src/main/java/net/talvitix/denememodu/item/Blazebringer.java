/*
 * An item that acts differently depending on how many ticks it is held, counted as 72000 minus the
 * remaining use count. While held for at least 8 ticks, each tick on the branch where
 * level.m_5776_() is true turns on the BlazeLazerRenderer flag and sends a BlazeLazerPaketi.
 * Releasing after that turns the flag off. Releasing sooner runs a burst on the other branch that
 * pushes, burns and damages nearby living entities, plays a sound and records a 60 on m_36335_().
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.client.renderer.BlazeLazerRenderer;
import net.talvitix.denememodu.network.BlazeLazerPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Blazebringer extends Item {

    /**
     * Tick count that splits the two modes: fewer held ticks on release gives the burst, and this
     * many or more gives the laser.
     */
    private static final int LAZER_ESIK = 8;

    public Blazebringer() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Both m_5929_ and m_5551_ subtract the remaining count from this value, so it must stay
        // the same in both places for the held-tick count to be right.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player)) return;

        // For example, a remaining count of 71992 gives 8 held ticks, which reaches the threshold.
        int tutulmaSuresi = this.m_8105_(stack) - remainingUseDuration;

        if (tutulmaSuresi >= LAZER_ESIK) {
            if (!level.m_5776_()) {
            }

            if (level.m_5776_()) {
                BlazeLazerRenderer.setAktif(true);
                // This runs on every tick past the threshold, so one packet is sent per tick while
                // the item is held.
                ModAgi.AG.sendToServer(new BlazeLazerPaketi());
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;

        // A release with 71995 remaining gives 5 ticks, which is below 8, so the burst branch
        // runs.
        int tutulmaSuresi = this.m_8105_(stack) - timeCharged;

        if (tutulmaSuresi < LAZER_ESIK) {
            // BIRAK — patlama
            if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
                // The player's box is grown by 5 in every direction, and any living entity inside
                // it is affected.
                AABB alan = player.m_20191_().m_82400_(5.0);
                level.m_45976_(LivingEntity.class, alan).forEach(e -> {
                    // The box is built around the player, so the player is inside it and has to be
                    // skipped.
                    if (e != player) {
                        // Only the x and z parts of the vector from the player to e are used, each
                        // doubled, with a fixed 0.8 in the middle slot.
                        Vec3 yon = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                        e.m_20334_(yon.f_82479_ * 2, 0.8, yon.f_82481_ * 2);
                        e.m_20254_(5);
                        e.m_6469_(player.m_269291_().m_269075_(player), 6f);
                    }
                });
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11705_, net.minecraft.sounds.SoundSource.PLAYERS, 1, 1);
                // This writes to the same m_36335_() object that the check above the burst reads.
                player.m_36335_().m_41524_(this, 60);
            }
        } else {
            if (level.m_5776_()) {
                BlazeLazerRenderer.setAktif(false);
            }
        }
    }
}
