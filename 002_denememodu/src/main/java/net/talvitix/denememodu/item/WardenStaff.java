/*
 * Staff that draws a straight particle line along the player's view and hurts living entities near
 * that line. After the guard, it plays a sound and places 20 particles on a ServerLevel. It then
 * gathers LivingEntity instances in a box around the line and keeps those whose direction passes a
 * dot-product test. Each one kept takes 10.0f damage and a push along yon, and m_41524_ is then
 * called with this item and 40.
 */
package net.talvitix.denememodu.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WardenStaff extends Item {

    public WardenStaff() {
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
            Vec3 baslangic = player.m_146892_();

            // Ses ver
            level.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_215771_, SoundSource.PLAYERS,
                    1.0f, 1.0f);

            // Particle ışın hattı
            if (level instanceof ServerLevel serverLevel) {
                // Particle i sits at baslangic plus i times yon, so the line runs from the
                // m_146892_ point out to 19 steps. A Level that is not a ServerLevel draws none.
                for (int i = 0; i < 20; i++) {
                    serverLevel.m_8767_(ParticleTypes.f_235902_,
                            baslangic.f_82479_ + yon.f_82479_ * i,
                            baslangic.f_82480_ + yon.f_82480_ * i,
                            baslangic.f_82481_ + yon.f_82481_ * i,
                            1, 0, 0, 0, 0);
                }
            }

            // Işının üzerindeki entitylere hasar
            level.m_45976_(LivingEntity.class,
                            player.m_20191_().m_82369_(yon.m_82490_(20)).m_82400_(3))
                    .forEach(entity -> {
                        // The player is skipped here because the search box is derived from the
                        // player's own m_20191_ box.
                        if (entity == player) return;

                        // Işın hattına yakın mı kontrol
                        Vec3 entityYon = entity.m_20182_().m_82546_(player.m_146892_()).m_82541_();
                        double dotProduct = entityYon.m_82526_(yon);

                        // Assuming both vectors are unit length, 0.9 is a cone of about 26
                        // degrees. An entity at 20 degrees (dot 0.94) is hit, and one at 30
                        // degrees (dot 0.87) is not. Reach along the line is bounded only by the
                        // box.
                        if (dotProduct > 0.9) {
                            entity.m_6469_(player.m_269291_().m_269285_(player), 10.0f);
                            entity.m_20334_(yon.f_82479_ * 3.0, 0.5, yon.f_82481_ * 3.0);
                            entity.f_19864_ = true;
                        }
                    });

            player.m_36335_().m_41524_(this, 40);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
