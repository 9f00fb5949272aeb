/*
 * A single-use item that, on the server side, hits every nearby living entity except the user. It
 * pushes them outward, damages them, plays a sound and then puts the item on cooldown.
 */
package net.talvitix.denememodu.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Blazebringer extends Item {
    /**
     * The value 1 is passed to the properties builder for every instance.
     */
    public Blazebringer() { super(new Item.Properties().m_41487_(1)); }
    /**
     * Returns true for every stack, whatever its contents.
     */
    @Override public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            // The search box is the player's bounding box grown by 5.0.
            AABB alan = player.m_20191_().m_82400_(5.0);
            level.m_45976_(LivingEntity.class, alan).forEach(entity -> {
                // The user is inside the search box, so skipping them keeps the effect off the
                // caster.
                if (entity != player) {
                    // Oyuncudan uzağa doğru it
                    Vec3 yon = entity.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    // The direction's x and z are doubled and its y is replaced with a fixed 0.8.
                    // A direction of (0.6, 0, 0.8) becomes (1.2, 0.8, 1.6).
                    entity.m_20334_(yon.f_82479_ * 2.0, 0.8, yon.f_82481_ * 2.0);
                    entity.m_20254_(5); 
                    entity.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                }
            });
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Runs once per use after the loop, even when no entity was hit, and passes 60
            // together with this item.
            player.m_36335_().m_41524_(this, 60);
        }
        // The second argument is the same m_5776_ flag that guarded the block above, so each side
        // returns a result matching the branch it took.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
