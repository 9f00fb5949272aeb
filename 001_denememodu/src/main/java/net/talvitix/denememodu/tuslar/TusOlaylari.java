/*
 * Runs the mod's per-tick client logic. After each client tick it looks at the local player's
 * m_21205_() item. When that item is not ECLIPSE_STAFF, it clears two m_150110_() flags. It spawns
 * one particle near the player that matches the item. When ISINLANMA_TUSU returns true from
 * m_90859_(), it sends that item's packet to the server through ModAgi.AG, unless the item's
 * cooldown check blocks it. The class keeps no state; everything it reads lives in the game client
 * and the key mapping.
 */
package net.talvitix.denememodu.tuslar;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.BuzDuvariPaketi;
import net.talvitix.denememodu.network.EclipseNovaPaketi;
import net.talvitix.denememodu.network.GlitchPaketi;
import net.talvitix.denememodu.network.IsinlanPaketi;
import net.talvitix.denememodu.network.MeteorPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.RealityPaketi;
import net.talvitix.denememodu.network.ShadowKlonPaketi;
import net.talvitix.denememodu.network.SpiderGozuPaketi;
import net.talvitix.denememodu.network.TntNovaPaketi;
import net.talvitix.denememodu.network.WardenKorluguPaketi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The handler is subscribed only on the client side, where the Minecraft and LocalPlayer types it
 * uses exist.
 */
@Mod.EventBusSubscriber(modid = "denememodu", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TusOlaylari {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire at both START and END of a tick; keeping only END makes every
        // step below run once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        LocalPlayer oyuncu = Minecraft.m_91087_().f_91074_;
        // The player field is null while no world is loaded, for example on the title screen, so
        // the handler does nothing then.
        if (oyuncu == null) return;

        // Any held item other than ECLIPSE_STAFF triggers the reset below. So the two m_150110_()
        // flags can stay true only while that staff is held, or while m_7500_() or m_5833_()
        // returns true.
        if (oyuncu.m_21205_().m_41720_() != ModItemleri.ECLIPSE_STAFF.get()) {
            if (oyuncu.m_150110_().f_35936_ && !oyuncu.m_7500_() && !oyuncu.m_5833_()) {
                // Both flags are cleared and m_20242_(false) is applied before m_6885_() is
                // called, so m_6885_ sees the changed values.
                oyuncu.m_150110_().f_35935_ = false;
                oyuncu.m_150110_().f_35936_ = false;
                oyuncu.m_20242_(false);
                oyuncu.m_6885_();
            }
        }

        // Partiküller
        if (oyuncu.m_21205_().m_41720_() == ModItemleri.İSİNLANAN_KİLİC.get()) {
            // Each branch adds one particle per tick with zero velocity. X and z are offset by
            // Math.random() - 0.5, which lies in [-0.5, 0.5), and y by Math.random() * 2, which
            // lies in [0, 2). For example, random values 0.8 and 0.25 put the particle 0.3 from
            // m_20185_() and 0.5 above m_20186_().
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123760_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BUZ_ASASİ.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_175821_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BLAZEBRINGER.get()) {
            // BLAZEBRINGER, TNT_STAFF and ECLIPSE_STAFF all use f_123744_, so these three items
            // give the same particle here.
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123744_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.VOID_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123783_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.REALITY_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123809_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.WARDEN_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123789_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.SPIDER_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123771_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.GLITCH_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_175830_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TNT_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123744_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        } else if (oyuncu.m_21205_().m_41720_() == ModItemleri.ECLIPSE_STAFF.get()) {
            oyuncu.m_9236_().m_7106_(ParticleTypes.f_123744_, oyuncu.m_20185_() + (Math.random() - 0.5), oyuncu.m_20186_() + Math.random() * 2, oyuncu.m_20189_() + (Math.random() - 0.5), 0, 0, 0);
        }
        // Tıklama (Paket Gönderme)
        if (TusAtamalari.ISINLANMA_TUSU.m_90859_()) {
            if (oyuncu.m_21205_().m_41720_() == ModItemleri.İSİNLANAN_KİLİC.get()) {
                // Each branch first asks m_36335_().m_41519_ about the same item it matched and
                // sends only when that returns false. The chain is if/else, so at most one packet
                // goes out per tick.
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.İSİNLANAN_KİLİC.get())) ModAgi.AG.sendToServer(new IsinlanPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BUZ_ASASİ.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.BUZ_ASASİ.get())) ModAgi.AG.sendToServer(new BuzDuvariPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.TNT_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.TNT_STAFF.get())) ModAgi.AG.sendToServer(new TntNovaPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.GLITCH_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.GLITCH_STAFF.get())) ModAgi.AG.sendToServer(new GlitchPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.BLAZEBRINGER.get()) {
                // Each item's packet class is set only by this chain, so a new item needs a branch
                // here and one in the particle chain above.
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.BLAZEBRINGER.get())) ModAgi.AG.sendToServer(new MeteorPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.VOID_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.VOID_STAFF.get())) ModAgi.AG.sendToServer(new ShadowKlonPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.REALITY_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.REALITY_STAFF.get())) ModAgi.AG.sendToServer(new RealityPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.SPIDER_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.SPIDER_STAFF.get())) ModAgi.AG.sendToServer(new SpiderGozuPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.WARDEN_STAFF.get()) {
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.WARDEN_STAFF.get())) ModAgi.AG.sendToServer(new WardenKorluguPaketi());
            }
            else if (oyuncu.m_21205_().m_41720_() == ModItemleri.ECLIPSE_STAFF.get()) {
                // ECLIPSE_STAFF is checked last; it is also the only item exempt from the flag
                // reset at the top of the method.
                if (!oyuncu.m_36335_().m_41519_(ModItemleri.ECLIPSE_STAFF.get())) ModAgi.AG.sendToServer(new EclipseNovaPaketi());
            }


        }
    }
}
