/*
 * Server side of the ocean staff, with one int field choosing between two actions. A value of -1
 * starts a 60-tick vortex that draws rings of particles around the sender's current position and
 * repeatedly applies an effect to nearby entities. A value of 0 or more is a release whose
 * strength rises one level per 10 ticks, up to 8 levels; it knocks back and damages entities
 * around the sender. Both actions animate through callbacks passed to TickZamanlayici.ekle, and
 * each callback returns true once its last tick is reached.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class SuBukumPaketi {

    /** -1 = yeni kast (vortex başlat), >=0 = release (tick sayısı ile güç belirlenir) */
    private final int tutulmaTick;

    public SuBukumPaketi(int tutulmaTick) {
        this.tutulmaTick = tutulmaTick;
    }

    public static void encode(SuBukumPaketi p, FriendlyByteBuf b) { b.writeInt(p.tutulmaTick); }
    public static SuBukumPaketi decode(FriendlyByteBuf b) { return new SuBukumPaketi(b.readInt()); }

    public static void handle(SuBukumPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // İstemci yalnız elde asa varken, beklemede değilken -1 ya da 8+ gönderir
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.OCEAN_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.OCEAN_STAFF.get()) || paket.tutulmaTick < -1) return;

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();

            if (paket.tutulmaTick == -1) {
                // ── VORTEX BAŞLAT ──
                world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                        SoundEvents.f_11776_, SoundSource.PLAYERS, 1.5f, 0.8f);

                // The callback reads the sender's position every tick, so the vortex follows the
                // sender. Returning true at tick 60 ends it.
                TickZamanlayici.ekle(tick -> {
                    if (tick >= 60) return true;
                    double aci = tick * 0.2;
                    // The radius grows linearly from 1 at tick 0 toward 4, e.g. 2.5 at tick 30.
                    double buyume = 1.0 + (tick / 60.0) * 3.0;

                    for (int katman = 0; katman < 2; katman++) {
                        // There are two rings: the inner one has 16 points, and the outer one is
                        // 0.8 wider with 24 points. Both rotate by 0.2 rad per tick.
                        double katmanYaricapi = buyume + katman * 0.8;
                        int nokta = 16 + katman * 8;
                        for (int i = 0; i < nokta; i++) {
                            double a = aci + (2 * Math.PI / nokta) * i;
                            double px = oyuncu.m_20185_() + Math.cos(a) * katmanYaricapi;
                            double py = oyuncu.m_20186_() + 1.0 + Math.sin(tick * 0.15) * 0.5;
                            double pz = oyuncu.m_20189_() + Math.sin(a) * katmanYaricapi;

                            world.m_8767_(ParticleTypes.f_123804_,
                                    px, py, pz, 1, 0, 0.05, 0, 0);
                        }
                    }
                    // On ticks 0, 10, …, 50, entities within 5 of the sender's box get a 30-tick
                    // effect at amplifier 2. Because 30 ticks outlasts the 10-tick gap, the effect
                    // stays on for as long as the vortex runs.
                    if (tick % 10 == 0) {
                        AABB alan = oyuncu.m_20191_().m_82400_(5.0);
                        for (LivingEntity e : world.m_45976_(LivingEntity.class, alan)) {
                            if (e == oyuncu) continue;
                            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 2, false, false));
                        }
                    }
                    return false;
                });

            } else {
                // ── RELEASE: SPLASH ──
                // 0 tick _ hafif splash, 70+ tick _ maksimum güç
                // Her 10 tick bir seviye artıyor: 0-9=L1, 10-19=L2, 20-29=L3, vs. max L8
                final int seviye = Math.min(paket.tutulmaTick / 10, 7); // 0-7
                // The cooldown is set before any damage, so even a release that hits nothing
                // starts the 40-tick wait.
                oyuncu.m_36335_().m_41524_(ModItemleri.OCEAN_STAFF.get(), 40); // istemcinin sıçratma beklemesi
                // Worked example for tutulmaTick 35: seviye = 3, which gives damage 19, radius
                // 6.7, launch power 2.4, and a 16-tick wave of 32 points. Any value of 70 or more
                // gives seviye 7.
                final float hasar = 10f + seviye * 3f;
                final double yaricap = 4.0 + seviye * 0.9;
                final float firlatmaGucu = 1.5f + seviye * 0.3f;

                // The centre is captured once, one block above the sender's position, so the wave
                // stays where the release happened even if the sender moves.
                Vec3 merkez = oyuncu.m_20182_().m_82520_(0, 1.0, 0);

                world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                        SoundEvents.f_11878_, SoundSource.PLAYERS,
                        1f + seviye * 0.2f, 0.5f - seviye * 0.05f);

                // Dalga animasyonu
                int maxTick = 10 + seviye * 2;
                TickZamanlayici.ekle(tick -> {
                    if (tick >= maxTick) return true;
                    // The ring radius starts at 0.5 and grows by 0.5 per tick. Each tick draws one
                    // horizontal ring, plus a second ring standing in the x–y plane that is 0.7 as
                    // wide along x.
                    double r = tick * 0.5 + 0.5;
                    int nokta = 20 + seviye * 4;
                    for (int i = 0; i < nokta; i++) {
                        double a = (2 * Math.PI / nokta) * i;
                        world.m_8767_(ParticleTypes.f_123774_,
                                merkez.f_82479_ + Math.cos(a) * r, merkez.f_82480_,
                                merkez.f_82481_ + Math.sin(a) * r, 1, 0, 0.1, 0, 0);
                        world.m_8767_(ParticleTypes.f_123804_,
                                merkez.f_82479_ + Math.cos(a) * r * 0.7, merkez.f_82480_ + Math.sin(a) * r,
                                merkez.f_82481_, 1, 0, 0, 0, 0);
                    }
                    return false;
                });

                // Hasar
                AABB alan = oyuncu.m_20191_().m_82400_(yaricap);
                for (LivingEntity hedef : world.m_45976_(LivingEntity.class, alan)) {
                    if (hedef == oyuncu) continue;
                    // Knockback points away from the sender, scaled horizontally by firlatmaGucu,
                    // with a fixed vertical 0.8 at every level.
                    Vec3 yon = hedef.m_20182_().m_82546_(oyuncu.m_20182_()).m_82541_();
                    hedef.m_20334_(yon.f_82479_ * firlatmaGucu, 0.8, yon.f_82481_ * firlatmaGucu);
                    hedef.f_19864_ = true;
                    // The damage source is built from the sender, so the sender is credited with
                    // the hit.
                    hedef.m_6469_(oyuncu.m_269291_().m_269075_(oyuncu), hasar);
                }

                // Seviye göster action bar'da
                String seviyeGoster = "§b" + "▮".repeat(seviye+1) + "§7" + "▯".repeat(7-seviye);
                oyuncu.m_5661_(Component.m_237113_(
                        "§6Water Power: " + seviyeGoster), true);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
