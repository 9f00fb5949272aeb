/*
 * A staff item with no use animation that sends packets to the server based on hold time, with 6
 * ticks as the threshold. Nothing in the world changes here. All effects go through ModAgi.AG
 * packets, and they are sent only on the branch where level.m_5776_() is true. Held ticks are
 * 72000 minus the remaining use count. Releasing under 6 ticks sends BuzDikeniFirlatPaketi.
 * Holding 6 or more sends BuzKalkanPaketi(true) on every tick, and releasing after that sends
 * BuzKalkanPaketi(false).
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.network.BuzDikeniFirlatPaketi;
import net.talvitix.denememodu.network.BuzKalkanPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class BuzAsasi extends Item {

    public static boolean kiyametAnimasyonAktif = false;

    private static final int KALKAN_ESIK = 6;

    public BuzAsasi() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player)) return;
        // Only the branch that sends packets gets past this, so the other side does nothing while
        // the item is held.
        if (!level.m_5776_()) return;

        int tutulmaSuresi = this.m_8105_(stack) - remainingUseDuration;

        // This is not a one-time switch: the true packet goes out again on each tick from tick 6
        // on.
        if (tutulmaSuresi >= KALKAN_ESIK) {
            // Kalkan aktif
            ModAgi.AG.sendToServer(new BuzKalkanPaketi(true));
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        // There is no side check here, unlike in m_5929_. Each branch below does its own m_5776_()
        // check.
        if (!(entity instanceof Player)) return;

        // For example, releasing with 71997 remaining gives 3 ticks, which is below 6, so a spike
        // packet is sent instead of the shield-off packet.
        int tutulmaSuresi = this.m_8105_(stack) - timeCharged;

        if (tutulmaSuresi < KALKAN_ESIK) {
            // BIRAK — buz dikeni fırlat
            if (level.m_5776_()) {
                ModAgi.AG.sendToServer(new BuzDikeniFirlatPaketi());
            }
        } else {
            // Kalkan bitti
            if (level.m_5776_()) {
                ModAgi.AG.sendToServer(new BuzKalkanPaketi(false));
            }
        }
    }
}
