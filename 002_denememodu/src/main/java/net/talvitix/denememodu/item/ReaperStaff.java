/*
 * Diamond-tier sword item with two behaviours. From the per-slot hook, and only when m_5776_ is
 * false, it attaches a fixed-UUID additive +8 modifier to the player's Attributes.f_22276_
 * instance once and keeps reapplying a MobEffects.f_19596_ effect; the static modifierKaldir takes
 * that modifier off again. Right-click starts a long hold. m_5929_ plays a cue at six held ticks.
 * m_5551_ turns a release before that point into a cooldown-gated, four-step zigzag teleport
 * toward the looked-at entity or hit point, which TickZamanlayici runs one step every three ticks.
 */
package net.talvitix.denememodu.item;

import java.util.UUID;

import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ReaperStaff extends SwordItem {
    /**
     * Fixed UUID that tags the health modifier, so the add path can tell it is already attached
     * and modifierKaldir can find and remove exactly this modifier.
     */
    private static final UUID HEALTH_MODIFIER_UUID =
            UUID.fromString("a3f2b1c0-dead-beef-cafe-123456789abc");
    private static final String HEALTH_MODIFIER_NAME = "reaper_health_boost";
    private static final double HEALTH_BONUS = 8.0;

    public ReaperStaff() {
        // Diamond tier, with 5 as the attack-damage modifier and -2.4 as the attack-speed
        // modifier.
        super(Tiers.DIAMOND, 5, -2.4f, new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    // Envanterde bulunduğu sürece +4 kalp ver
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;
        // Past this point everything runs only where m_5776_ is false, so the attribute change and
        // the effect happen on that side alone.
        if (level.m_5776_()) return;

        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null) return;

        // Zaten ekli değilse ekle
        if (attr.m_22111_(HEALTH_MODIFIER_UUID) == null) {
            attr.m_22125_(new AttributeModifier(
                    HEALTH_MODIFIER_UUID,
                    HEALTH_MODIFIER_NAME,
                    HEALTH_BONUS,
                    AttributeModifier.Operation.ADDITION
            ));
            // This runs only on the call that attaches the modifier, so the player is set to the
            // raised m_21233_ value once rather than on every call.
            player.m_21153_(player.m_21233_());
        }

        // Hız etkisi — sürekli aktif
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 3, false, false));
    }

    // Can bonusunu kaldırır, fazla canı yeni maksimuma indirir
    public static void modifierKaldir(Player player) {
        // Does nothing when the attribute instance is missing or the modifier is not attached, so
        // repeated calls change nothing.
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null) return;

        if (attr.m_22111_(HEALTH_MODIFIER_UUID) != null) {
            attr.m_22120_(HEALTH_MODIFIER_UUID);

            float maxHp = player.m_21233_();
            // Clamp after removal: with a base of 20, a player at 28 is set down to the lowered
            // value of 20.
            if (player.m_21223_() > maxHp) {
                player.m_21153_(maxHp);
            }
        }
    }

    // Sağ tık — zig zag ışınlanma hazırlık
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starts the held use. Because m_8105_ returns 72000, the remaining count passed to
        // m_5929_ and m_5551_ counts down from 72000.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    // Bıraktığında — tutulma süresine göre zig zag ışınlanma
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;
        // Held ticks = 72000 minus the remaining count, so a release with 71997 left gives 3. This
        // is computed before the m_5776_ return, but it is only used after it.
        int tutulmaSuresi = m_8105_(stack) - timeCharged;
        if (level.m_5776_()) return;

        // Only a short tap of under 6 held ticks teleports, and only when this item has no active
        // cooldown; a 40-tick cooldown is then set.
        if (tutulmaSuresi < 6 && !player.m_36335_().m_41519_(this)) {
            zigZagIsinlan(player, (ServerLevel) level);
            player.m_36335_().m_41524_(this, 40);
        }
    }

    private void zigZagIsinlan(Player player, ServerLevel level) {
        // Bakılan hedefi bul
        HitResult hit = player.m_19907_(30.0, 0.0f, false);

        // The entity search follows the same 30-unit ray from goz along bakis. It sweeps the
        // player's box along the ray, grows it by 1, accepts only living entities other than the
        // player, and is bounded by hit's m_82557_ value from goz.
        Vec3 goz = player.m_146892_();
        Vec3 bakis = player.m_20252_(1.0f);
        Vec3 bitis = goz.m_82549_(bakis.m_82490_(30.0));
        EntityHitResult entityHit = ProjectileUtil.m_37287_(
                player, goz, bitis,
                player.m_20191_().m_82369_(bakis.m_82490_(30.0)).m_82400_(1.0),
                e -> e != player && e instanceof LivingEntity,
                hit.m_82450_().m_82557_(goz)
        );

        Vec3 hedefPos;
        if (entityHit != null) {
            Entity hedef = entityHit.m_82443_();
            Vec3 yon = hedef.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            // Stops 1.5 units short of the entity, on the line from the player; a target 10 units
            // away puts the end point 8.5 units out.
            hedefPos = hedef.m_20182_().m_82546_(yon.m_82490_(1.5));
        } else {
            hedefPos = hit.m_82450_();
        }

        // Başlangıç noktası
        Vec3 baslangic = player.m_20182_();
        Vec3 toplamYon = hedefPos.m_82546_(baslangic);
        // The 30 cap only sets the step length; the last point is later overwritten with hedefPos
        // itself.
        double toplamMesafe = Math.min(toplamYon.m_82553_(), 30.0);
        Vec3 ileri = toplamYon.m_82541_();

        // Yan yön (zigzag için)
        Vec3 yan = ileri.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        // When ileri is nearly vertical, its cross product with up is near zero, so a fixed x-axis
        // sideways vector is used instead.
        if (yan.m_82556_() < 0.01) yan = new Vec3(1, 0, 0);

        // 4 adımda zigzag
        int adimSayisi = 4;
        double adimMesafe = toplamMesafe / adimSayisi;
        double zigzagGenis = 2.5;

        int adimAraTick = 3;

        Vec3[] noktalar = new Vec3[adimSayisi + 1];
        noktalar[0] = baslangic;

        for (int i = 0; i < adimSayisi; i++) {
            // Offsets alternate +2.5 and -2.5, and times 0.4 each step is tilted one unit sideways
            // before renormalizing. A 20-unit path thus gives four 5-unit steps that swing left
            // and right.
            double offset = (i % 2 == 0) ? zigzagGenis : -zigzagGenis;
            Vec3 adimYon = ileri.m_82549_(yan.m_82490_(offset * 0.4)).m_82541_();
            noktalar[i + 1] = noktalar[i].m_82549_(adimYon.m_82490_(adimMesafe));
        }
        // Forces the path to end exactly at the target, absorbing drift from the tilted steps and
        // the 30 cap.
        noktalar[adimSayisi] = hedefPos;

        // TickZamanlayici ile sıralı teleport
        TickZamanlayici.ekle(tick -> {
            // Acts only on multiples of 3. Tick values 0, 3, 6 and 9 move to points 1 to 4, and 12
            // returns true. Point 0 is the start and is never teleported to.
            if (tick % adimAraTick != 0) return false;
            int adim = tick / adimAraTick;
            if (adim >= adimSayisi) return true;

            Vec3 hedefNokta = noktalar[adim + 1];
            player.m_6021_(hedefNokta.f_82479_, hedefNokta.f_82480_, hedefNokta.f_82481_);

            level.m_8767_(ParticleTypes.f_123789_,
                    hedefNokta.f_82479_, hedefNokta.f_82480_ + 1.0, hedefNokta.f_82481_,
                    15, 0.3, 0.4, 0.3, 0.05);

            // Pitch rises per step: 1.3, 1.45, 1.6, 1.75.
            level.m_6263_(null,
                    hedefNokta.f_82479_, hedefNokta.f_82480_, hedefNokta.f_82481_,
                    SoundEvents.f_11852_, SoundSource.PLAYERS,
                    0.6f, 1.3f + adim * 0.15f);

            return false;
        });
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player)) return;

        // 6 tick tutulunca uyarı sesi
        if (!level.m_5776_()) {
            int tutulmaSuresi = m_8105_(stack) - remainingUseDuration;
            // Fires on exactly the sixth held tick, the first count at which a release no longer
            // passes the under-6 teleport check in m_5551_.
            if (tutulmaSuresi == 6) {
                level.m_6263_(null,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_215762_, SoundSource.PLAYERS,
                        0.5f, 2.0f);
            }
        }
    }
}
