/*
 * Turns a right-click with one specific item into a launched large fireball. The handler checks
 * the held stack and the level, builds the fireball from the player's look vector, places it ahead
 * of the player, adds it to the level, plays a sound, and may use up one item.
 */
package net.talvitix.denememodu.olaylar;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers this class's static event methods on the event bus under the denememodu mod id.
 */
@Mod.EventBusSubscriber(modid = "denememodu")
public class AtesTopaOlayi {

    @SubscribeEvent
    public static void atesTopKullan(PlayerInteractEvent.RightClickItem event) {

        Player player = event.getEntity();  // Olayı tetikleyen oyuncu
        ItemStack stack = event.getItemStack();  // Oyuncunun elindeki item
        Level level = event.getLevel();  // Oyuncunun üzerinde olduğu dünya

        // Any other held item ends the handler before anything is spawned.
        if (!stack.m_150930_(Items.f_42613_)) return;

        // RightClickItem fires on both logical sides, and this guard keeps the rest to the side
        // where level.f_46443_ is false.
        if (level.f_46443_) return;

        Vec3 bak = player.m_20154_();
        double hiz = 1.5;

        // The direction components are the look vector times hiz, so bak (0, 0, 1) gives (0, 0,
        // 1.5); the final 1 is the explosion power.
        LargeFireball top = new LargeFireball(
                level,
                player,
                bak.f_82479_ * hiz,
                bak.f_82480_ * hiz,
                bak.f_82481_ * hiz,
                1
        );

        // Each coordinate is offset by 1.5 times the matching bak component, so bak (0, 0, 1)
        // starts the fireball 1.5 further along the third axis.
        top.m_6034_(
                player.m_20185_() + bak.f_82479_ * 1.5,
                player.m_20188_() + bak.f_82480_ * 1.5,
                player.m_20189_() + bak.f_82481_ * 1.5
        );

        level.m_7967_(top);

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11874_,
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );

        // The stack shrinks by one only when this flag of m_150110_() is false; otherwise the item
        // is kept.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }



    }
}
