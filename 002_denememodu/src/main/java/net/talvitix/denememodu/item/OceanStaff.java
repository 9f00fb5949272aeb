/*
 * Gives players a water-themed held item, most of it running on the server. While it is the
 * selected item, the server refreshes status effects and puts out fire, and at the feet,
 * below-feet and head positions it swaps one block type for another. Using it draws like a bow. On
 * release, the client works out the hold time and sends one of two packets, each gated by a local
 * cooldown. Hitting an entity throws it away from the attacker and spawns particles around it.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.SuBukumPaketi;
import net.talvitix.denememodu.network.SuJetiPaketi;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class OceanStaff extends Item {

    public OceanStaff() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Use length in ticks; both hold-time handlers subtract the remaining count from this
        // number to get how long the item has been held.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entite, int slot, boolean secili) {
        if (!(entite instanceof Player oyuncu)) return;
        // Effects and block changes run only where m_5776_ is false, the opposite side from the
        // one that sends packets below.
        if (level.m_5776_()) return;

        // If secili is false the method returns early, so the item sitting in other inventory
        // slots gives nothing.
        if (!secili) return;

        // --- 1. ELDE TUTULURKEN VERİLEN ETKİLER ---
        oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 40, 0, false, false));

        // Su altındayken güçlü bir ek etki (seviye 10)
        if (oyuncu.m_5842_()) {
            // Amplifier 9 is the tenth level, and each effect lasts 40 ticks, so it runs out about
            // two seconds after it stops being reapplied.
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 40, 9, false, false));
        }

        // YANGIN SÖNDÜRME: Yanıyorsa ateşi söndür
        if (oyuncu.m_6060_()) {
            oyuncu.m_20095_();
        }

        // Suyun dışındayken verilen etki
        if (!oyuncu.m_20069_()) {
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 0, false, false));
        }

        // --- 2. AYAK ÇEVRESİNDEKİ BLOKLARI DÖNÜŞTÜRME ---
        BlockPos ayakPos = oyuncu.m_20183_();

        // 1. Ayak altındaki bloğu kontrol et
        BlockPos altBlok = ayakPos.m_7495_();
        // Each of the three positions is checked on its own, and only a block of exactly this type
        // is replaced with the other block's default state.
        if (level.m_8055_(altBlok).m_60713_(Blocks.f_49991_)) {
            level.m_46597_(altBlok, Blocks.f_50080_.m_49966_());
        }

        // 2. Şu anki konumumuzdaki bloğu kontrol et (Ayaktayız)
        if (level.m_8055_(ayakPos).m_60713_(Blocks.f_49991_)) {
            level.m_46597_(ayakPos, Blocks.f_50080_.m_49966_());
        }

        // 3. Kafa seviyesindeki bloğu kontrol et
        BlockPos kafaPos = ayakPos.m_7494_();
        if (level.m_8055_(kafaPos).m_60713_(Blocks.f_49991_)) {
            level.m_46597_(kafaPos, Blocks.f_50080_.m_49966_());
        }

        // Bloklar dönüştükten sonra hâlâ yanıyorsa tekrar söndür
        if (oyuncu.m_6060_()) {
            oyuncu.m_20095_();
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand el) {
        // Starting the use is what lets the hold-time handlers below run; the held stack itself is
        // returned unchanged.
        player.m_6672_(el);
        return InteractionResultHolder.m_19096_(player.m_21120_(el));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (!(livingEntity instanceof Player player)) return;
        // Only the side that can send to the server handles the release.
        if (!level.m_5776_()) return;

        // Example: released with timeCharged 71995 gives 5 ticks held, so a jet; with 71950 it
        // gives 50, so SuBukumPaketi(50).
        int tutulmaSuresi = m_8105_(stack) - timeCharged;

        if (tutulmaSuresi < 8) { // Kısa basış: SU JETİ
            if (!player.m_36335_().m_41519_(this)) {
                ModAgi.AG.sendToServer(new SuJetiPaketi());
                // The cooldown is set locally right after sending, so further releases during it
                // send nothing; the jet waits 20 ticks, the long hold 40.
                player.m_36335_().m_41524_(this, 20);
            }
        } else { // Uzun basış: SU BUKUMU
            if (!player.m_36335_().m_41519_(this)) {
                ModAgi.AG.sendToServer(new SuBukumPaketi(tutulmaSuresi));
                player.m_36335_().m_41524_(this, 40);
            }
        }
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int kalanSure) {
        if (!(livingEntity instanceof Player player)) return;
        if (!level.m_5776_()) return;

        // The held count rises by one as kalanSure falls, so it equals 8 only once per draw and at
        // most one -1 packet is sent.
        int tutulmaSuresi = m_8105_(stack) - kalanSure;

        // Tutma süresi tam 8 tick'e ulaştığında sunucuya -1 değeriyle haber ver
        if (tutulmaSuresi == 8) {
            if (!player.m_36335_().m_41519_(this)) {
                ModAgi.AG.sendToServer(new SuBukumPaketi(-1));
            }
        }
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Example: a target directly along +X gives yon (1,0,0) and velocity (3.0, 0.6, 0); height
        // difference changes only the horizontal share, never the fixed 0.6 upward push.
        if (!attacker.m_9236_().m_5776_()) {

            // Yön bul: Saldırandan vurulan düşmana doğru
            Vec3 yon = target.m_20182_().m_82546_(attacker.m_20182_()).m_82541_();

            // 1. DÜŞMANI FIRLAT
            // Büyük güç olsun ki havada kalsın (X: 3.0, Y: 0.6, Z: 3.0)
            target.m_20334_(yon.f_82479_ * 3.0, 0.6, yon.f_82481_ * 3.0);
            target.f_19864_ = true; // Paketin zorunlu olarak gönderilmesini sağlar (Geri tepme hissi için)

            // 2. PARÇACIKLAR
            if (attacker.m_9236_() instanceof ServerLevel sv) {
                sv.m_8767_(
                        ParticleTypes.f_123804_,
                        target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), // Merkez noktası
                        40, // Parçacık sayısı
                        0.5, 0.5, 0.5, // Yayılma genişliği
                        0.3 // Hız
                );
            }
        }

        // Returns true on both sides, whether or not the knockback ran.
        return true;
    }
}
