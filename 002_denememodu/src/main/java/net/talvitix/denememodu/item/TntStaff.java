/*
 * Staff that throws a PrimedTnt owned by the player. The TNT starts two steps ahead along the
 * horizontal parts of the look vector and gets a velocity derived from that vector. It uses the
 * guard, sound and m_41524_ pattern of the other staffs, here with 40.
 */
package net.talvitix.denememodu.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TntStaff extends Item {

    public TntStaff() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {

            Vec3 yon = player.m_20252_(1.0f);

            // Only the first and third components of yon move the spawn point; the height comes
            // straight from m_20188_, so looking up or down does not change the start height.
            PrimedTnt tnt = new PrimedTnt(level,
                    player.m_20185_() + yon.f_82479_ * 2,
                    player.m_20188_(),
                    player.m_20189_() + yon.f_82481_ * 2,
                    player);

            tnt.m_32085_(40);

            // The first and third components are doubled, and the second is halved and raised by
            // 0.3. For example, yon = (0.6, 0.8, 0) gives (1.2, 0.7, 0), while a level look (1, 0,
            // 0) still gets 0.3.
            tnt.m_20334_(yon.f_82479_ * 2.0, yon.f_82480_ * 0.5 + 0.3, yon.f_82481_ * 2.0);

            level.m_7967_(tnt);

            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12512_, SoundSource.PLAYERS,
                    1.0f, 1.0f);

            player.m_36335_().m_41524_(this, 40);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
