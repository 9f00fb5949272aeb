/*
 * Item that keeps two static per-player maps keyed by UUID. While it is selected, each call
 * appends the holder's position to a rolling 80-entry history, exposed through getKonumGecmisi. On
 * a hit it deals bonus damage when ZamanTutmaPaketi.dondurulmuslar lists the target under the
 * attacker. It then raises a stored MobEffects.f_19596_ level by one and reapplies the effect at
 * that level for 100 ticks, with particles and sound. Right-click starts a 72000-tick held use
 * shown with the bow animation.
 */
package net.talvitix.denememodu.item;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.talvitix.denememodu.network.ZamanTutmaPaketi;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class TimeStaff extends Item {

    // Oyuncu UUID -> konum geçmişi ve oyuncu UUID -> hız seviyesi
    private static final Map<UUID, ArrayDeque<double[]>> konumGecmisi = new HashMap<>();
    /**
     * Both maps are static, so they are shared by every TimeStaff instance.
     */
    private static final Map<UUID, Integer> hizSeviyesi = new HashMap<>();

    /**
     * Returns the deque held in the map, or null for a player who has never been recorded.
     */
    public static ArrayDeque<double[]> getKonumGecmisi(UUID uuid) {
        return konumGecmisi.get(uuid);
    }

    public TimeStaff() {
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
        return UseAnim.BOW;
    }

    // Elde tutulurken her tick konum kaydet
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;
        if (level.m_5776_()) return;
        // Records only while the staff is in the selected slot, and only when m_5776_ is false.
        if (!selected) return;

        ArrayDeque<double[]> gecmis = konumGecmisi.computeIfAbsent(
                player.m_20148_(), k -> new ArrayDeque<>()
        );

        gecmis.addLast(new double[]{
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_()
        });

        // Keeps at most 80 entries: the 81st add drops the oldest, leaving the most recent 80
        // positions.
        if (gecmis.size() > 80) gecmis.pollFirst();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity hedef, LivingEntity sahip) {
        if (sahip.m_9236_().m_5776_()) return true;
        if (!(sahip instanceof ServerPlayer player)) return true;

        // Donuk düşmana vurursa maksimum canının %15'i kadar ek hasar
        UUID uuid = player.m_20148_();
        Map<Integer, double[]> pozlar = ZamanTutmaPaketi.dondurulmuslar.get(uuid);
        // A target counts as frozen only when the attacker's entry in
        // ZamanTutmaPaketi.dondurulmuslar contains the target's m_19879_ id.
        boolean dondurulmus = pozlar != null && pozlar.containsKey(hedef.m_19879_());

        if (dondurulmus) {
            // With an m_21233_ of 40 this deals 6.0, using a damage source built from the
            // attacking player.
            hedef.m_6469_(hedef.m_269291_().m_269075_(player), hedef.m_21233_() * 0.15f);

            if (sahip.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123747_,
                        hedef.m_20185_(), hedef.m_20186_() + 1.0, hedef.m_20189_(),
                        1, 0.0, 0.0, 0.0, 0.0);

                sl.m_6263_(null,
                        hedef.m_20185_(), hedef.m_20186_(), hedef.m_20189_(),
                        SoundEvents.f_144242_, SoundSource.PLAYERS,
                        1.0f, 2.0f);
            }
        }

        // The level chains only while the effect is still on the player. A first hit, or one after
        // the effect lapsed, gives 0, and later hits give 1, 2 and so on, capped at 254. The same
        // effect from any other source also counts as active and continues the stored level, or
        // starts at 0 when none is stored.
        int seviye = player.m_21023_(MobEffects.f_19596_) ? hizSeviyesi.getOrDefault(uuid, -1) : -1;
        seviye = Math.min(seviye + 1, 254);
        hizSeviyesi.put(uuid, seviye);

        // Removing first makes the effect held afterward this fresh 100-tick instance at the new
        // level.
        player.m_21195_(MobEffects.f_19596_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, seviye, false, true));

        if (sahip.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123789_,
                    hedef.m_20185_(), hedef.m_20186_() + 1.0, hedef.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.05);

            // Pitch grows with the level: 0.5 at level 0, 0.6 at level 10.
            sl.m_6263_(null,
                    hedef.m_20185_(), hedef.m_20186_(), hedef.m_20189_(),
                    SoundEvents.f_144243_, SoundSource.PLAYERS,
                    1.0f, 0.5f + seviye * 0.01f);
        }

        return true;
    }
}
