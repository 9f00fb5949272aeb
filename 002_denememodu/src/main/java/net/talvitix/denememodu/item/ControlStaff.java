/*
 * Handles the staff that controls ControlNpc entities by sending packets to the server. The player
 * holds use; on release, m_5551_ works out how many ticks it was held and casts a 6-block ray for
 * a ControlNpc. A short press on an NPC sends ControlNpcGorevPaketi, and a long hold at empty
 * space sends ControlNpcSpawnPaketi. Separately, when the owner hits their own NPC, m_7579_
 * removes that NPC.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.network.ControlNpcGorevPaketi;
import net.talvitix.denememodu.network.ControlNpcSpawnPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ControlStaff extends Item {

    public ControlStaff() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // parıltı efekti
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // This 72000 is the base that m_5551_ subtracts timeCharged from to get the held ticks, so
        // changing it shifts that arithmetic unless both stay in step.
        return 72000; // basılı tutma süresi
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR; // mızrak poz animasyonu
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starting use here is what lets m_5551_ run later with a remaining-time count; without
        // it, release would never report a hold length.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;
        // Continues only where m_5776_ is true, the side that sends packets to the server, so each
        // release produces at most one packet.
        if (!level.m_5776_()) return;

        // For example, a release with timeCharged 71990 gives 72000 - 71990 = 10 held ticks, which
        // counts as a short press.
        int heldTicks = this.m_8105_(stack) - timeCharged;

        // Önce bakılan npc var mı kontrol et
        Vec3 goz = player.m_146892_();
        Vec3 bakis = player.m_20252_(1.0f);
        // The ray runs from the eye 6 blocks along the look direction; the search box is the
        // player's box swept by the same vector and grown by 1, and only ControlNpc entities
        // within 6*6 = 36 squared distance count.
        Vec3 bitis = goz.m_82549_(bakis.m_82490_(6.0));
        net.minecraft.world.phys.EntityHitResult entityHit =
                net.minecraft.world.entity.projectile.ProjectileUtil.m_37287_(
                        player, goz, bitis,
                        player.m_20191_().m_82369_(bakis.m_82490_(6.0)).m_82400_(1.0),
                        e -> e instanceof ControlNpc, 6.0 * 6.0
                );

        // Holds of 15 to 19 ticks match neither branch, and neither does a long hold while looking
        // at an NPC, so those releases send nothing; the task packet carries only the NPC's
        // numeric id.
        if (entityHit != null && entityHit.m_82443_() instanceof ControlNpc && heldTicks < 15) {
            // Kısa basış + npc varsa → görev paketi gönder
            ModAgi.AG.sendToServer(new ControlNpcGorevPaketi(entityHit.m_82443_().m_19879_()));
        } else if (entityHit == null && heldTicks >= 20) {
            // Basılı tut + boş alan → spawn
            ModAgi.AG.sendToServer(new ControlNpcSpawnPaketi());
        }
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity hedef, LivingEntity sahip) {
        // On the side where m_5776_ is true, or when the attacker is not a Player, the hit goes to
        // the default behaviour.
        if (sahip.m_9236_().m_5776_() || !(sahip instanceof Player player)) return super.m_7579_(stack, hedef, sahip);
        // Only the NPC's owner removes it, and returning true skips the default hit handling;
        // other players' hits on it fall through to super.
        if (hedef instanceof ControlNpc npc && npc.isOwner(player)) {
            npc.m_146870_(); // discard/remove
            return true;
        }
        return super.m_7579_(stack, hedef, sahip);
    }
}
