/*
 * A single-stack staff with a ranged use and a melee effect. Use casts a 20-block ray from the
 * eyes, and the first living entity hit takes 1 damage. Off cooldown, that use also shuffles a hit
 * player's inventory or clones any other target. A sneaking melee hit can disconnect a player, and
 * a normal hit jerks a mob or player around for about six seconds. A background thread handles the
 * jerking and hands each step to the server.
 */
package net.talvitix.denememodu.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.talvitix.denememodu.network.GlitchRotasyonPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.PacketDistributor;

public class GlitchStaff extends Item {
    public GlitchStaff() { super(new Item.Properties().m_41487_(1)); }
    @Override public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.m_5776_()) {
            // The search box is the player's bounding box stretched 20 blocks along the view and
            // grown by 1. The limit is a squared distance, 20 * 20 = 400, and the player is
            // excluded.
            EntityHitResult entitySonuc = ProjectileUtil.m_37287_(player, player.m_146892_(), player.m_146892_().m_82549_(player.m_20252_(1.0F).m_82490_(20.0)), player.m_20191_().m_82369_(player.m_20252_(1.0F).m_82490_(20.0)).m_82400_(1.0), e -> e != player, 20.0 * 20.0);
            if (entitySonuc != null && entitySonuc.m_82443_() instanceof LivingEntity hedef) {
                // This damage lands on every hit, even during cooldown; only the effects below
                // wait for it.
                hedef.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
                if (hedef instanceof ServerPlayer hedefOyuncu) {
                    if (!player.m_36335_().m_41519_(this)) {
                        List<ItemStack> itemlar = new ArrayList<>();
                        // Every slot is copied, empty ones included, so the list holds one entry
                        // per slot and can be written back by index.
                        for(int i=0; i<hedefOyuncu.m_150109_().m_6643_(); i++) itemlar.add(hedefOyuncu.m_150109_().m_8020_(i).m_41777_());
                        Collections.shuffle(itemlar);
                        // Each copied stack goes to a random slot, so nothing is added or lost.
                        for(int i=0; i<hedefOyuncu.m_150109_().m_6643_(); i++) hedefOyuncu.m_150109_().m_6836_(i, itemlar.get(i));
                        player.m_36335_().m_41524_(this, 300); 
                    }
                } else {
                    if (!player.m_36335_().m_41519_(this)) {
                        // This makes a fresh entity of the same type; only position and, for mobs,
                        // health carry over.
                        Entity kopya = hedef.m_6095_().m_20615_(level);
                        if(kopya instanceof LivingEntity livingKopya) {
                            livingKopya.m_6034_(hedef.m_20185_() + 1.0, hedef.m_20186_(), hedef.m_20189_());
                            if (hedef instanceof Mob mob && kopya instanceof Mob kopMob) kopMob.m_21153_(mob.m_21223_());
                            level.m_7967_(livingKopya);
                        }
                        player.m_36335_().m_41524_(this, 40); 
                    }
                }
            }
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity hedef, LivingEntity sahip) {
        if (!sahip.m_9236_().m_5776_() && sahip instanceof Player player) {
            if (player.m_6144_()) {
                if (hedef instanceof ServerPlayer hedefOyuncu) {
                    // The check uses the attacker's health, not the target's. At 8.0 or lower, the
                    // struck player is disconnected.
                    if (player.m_21223_() <= 8.0F) {
                        hedefOyuncu.f_8906_.m_9942_(Component.m_237113_("Glitch Staff tarafından atıldın!"));
                    }
                }
            } else {
                Random random = new Random();
                if (hedef instanceof Mob mob) {
                    new Thread(() -> {
                        // There are 120 steps of 50 ms each, about six seconds. Each change is
                        // queued on the server executor, so entity state is changed there.
                        for(int i=0; i<120; i++) {
                            try { Thread.sleep(50); } catch(InterruptedException e) {}
                            sahip.m_9236_().m_7654_().execute(() -> {
                                // Each step picks a move target up to 2.5 blocks off on x and z at
                                // speed 1.5, a yaw in 0 to 360 and a pitch in -90 to 90.
                                mob.m_21566_().m_6849_(mob.m_20185_() + (random.nextDouble() - 0.5) * 5, mob.m_20186_(), mob.m_20189_() + (random.nextDouble() - 0.5) * 5, 1.5D);
                                mob.m_146922_(random.nextFloat() * 360.0F);
                                mob.m_146926_((random.nextFloat() * 180.0F) - 90.0F);
                            });
                        }
                    }).start();
                } else if (hedef instanceof ServerPlayer hedefOyuncu) {
                    // The packet goes only to the struck player, before the teleport loop starts.
                    ModAgi.AG.send(PacketDistributor.PLAYER.with(() -> hedefOyuncu), new GlitchRotasyonPaketi());
                    new Thread(() -> {
                        for(int i=0; i<120; i++) {
                            try { Thread.sleep(50); } catch(InterruptedException e) {}
                            sahip.m_9236_().m_7654_().execute(() -> {
                                hedefOyuncu.m_6021_(hedefOyuncu.m_20185_() + (random.nextDouble() - 0.5) * 3, hedefOyuncu.m_20186_(), hedefOyuncu.m_20189_() + (random.nextDouble() - 0.5) * 3);
                            });
                        }
                    }).start();
                }
            }
        }
        return true;
    }
}
