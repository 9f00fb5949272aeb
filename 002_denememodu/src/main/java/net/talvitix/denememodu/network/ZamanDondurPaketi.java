/*
 * Pins entities in a cube around the sending player to the spots where they were first recorded,
 * each time a client sends a radius. The int radius travels through encode and decode. handle
 * checks it, then queues work that fills two static maps keyed by player UUID and entity id: one
 * holds saved coordinate arrays, the other the motion seen at capture. Living entities are reset
 * first, then fireballs, fireworks, primed TNT and arrows each get their own capture-and-restore
 * branch, and a particle burst ends the work. This handler only ever adds entries, so repeated
 * packets keep holding entities at their first recorded spot.
 */
package net.talvitix.denememodu.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ZamanDondurPaketi {
    /**
     * Radius in blocks, taken straight from the wire; handle accepts only 0..20.
     */
    private final int boyut;

    public ZamanDondurPaketi(int boyut){this.boyut=boyut;}

    /**
     * Writes exactly one int, so decode must read that same single int.
     */
    public static void encode(ZamanDondurPaketi p,FriendlyByteBuf b){b.writeInt(p.boyut);}
    public static ZamanDondurPaketi decode(FriendlyByteBuf b){return new ZamanDondurPaketi(b.readInt());}

    /**
     * Per sender UUID, maps entity id to saved values: slots 0–2 are coordinates, TNT adds slot 3,
     * and fireballs and arrows add slots 3 and 4. ZamanTutmaPaketi holds this same map object, so
     * both handlers share every record.
     */
    public static final Map<UUID, Map<Integer, double[]>> dondurulmuslar = new HashMap<>();
    /**
     * Per sender UUID, maps entity id to the m_20184_ vector seen at first capture; for
     * projectiles and TNT a key here means pozlar already has the full record, so capture runs
     * once.
     */
    public static final Map<UUID, Map<Integer, Vec3>> okHareketleri = new HashMap<>();

    public static void handle(ZamanDondurPaketi paket,Supplier<NetworkEvent.Context> ctx){
        // The body is queued to run on the server's main thread instead of running here on the
        // network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            // With no sending player there is nothing to centre the box on.
            if(oyuncu==null)return;

            ServerLevel world = (ServerLevel)oyuncu.m_9236_();
            int r = paket.boyut;
            // Rejects negative or oversized decoded values; r = 0 still passes and gives a
            // zero-size box.
            if(r < 0 || r > 20) return; // istemci en çok 20 gönderir
            UUID uuid = oyuncu.m_20148_();

            // Cube of side 2r around the sender, e.g. r = 5 at (100, 64, 100) spans 95..105,
            // 59..69, 95..105.
            AABB alan = new AABB(
                    oyuncu.m_20185_()-r, oyuncu.m_20186_()-r, oyuncu.m_20189_()-r,
                    oyuncu.m_20185_()+r, oyuncu.m_20186_()+r, oyuncu.m_20189_()+r
            );

            // Dondurulmuş entity'leri sakla: UUID -> entity id -> pozisyon
            Map<Integer, double[]> pozlar = dondurulmuslar.computeIfAbsent(uuid, k -> new HashMap<>());
            Map<Integer, Vec3> oklar = okHareketleri.computeIfAbsent(uuid, k -> new HashMap<>());

            // Hayvan ve moblar
            for(LivingEntity e : world.m_45976_(LivingEntity.class, alan)){
                // The sender is always inside its own box and is skipped so it is never pinned.
                if(e == oyuncu) continue;
                // putIfAbsent keeps the first coordinates, so an entity that drifted between
                // packets is pulled back to where it was first caught.
                pozlar.putIfAbsent(e.m_19879_(), new double[]{e.m_20185_(), e.m_20186_(), e.m_20189_()});
                double[] poz = pozlar.get(e.m_19879_());
                e.m_6021_(poz[0], poz[1], poz[2]);
                e.m_20334_(0, 0, 0);
                e.f_19864_ = true;
            }

            // Okları , ateş toplarını ve TNT'leri dondur
            for(Entity e : world.m_45933_(null, alan)){

                // Ateş toplarını dondur
                if(e instanceof AbstractHurtingProjectile atesTopu){
                    Entity sahip = atesTopu.m_19749_();
                    // Leaves the projectile free when its m_19749_ entity has the sender's UUID.
                    if(sahip != null && sahip.m_20148_().equals(uuid)) continue;

                    Vec3 mevcutHareket = atesTopu.m_20184_();
                    if(!oklar.containsKey(e.m_19879_())){
                        // An uncaptured fireball whose m_82556_ is below 0.001 gets no record now
                        // and is checked again on the next packet.
                        if(mevcutHareket.m_82556_() < 0.001) continue;
                        oklar.put(e.m_19879_(), mevcutHareket);
                        // Açıları da kaydet (y rotasyonu, x rotasyonu)
                        pozlar.put(e.m_19879_(), new double[]{
                                e.m_20185_(), e.m_20186_(), e.m_20189_(),
                                atesTopu.m_146908_(), atesTopu.m_146909_()
                        });
                    }

                    double[] kayit = pozlar.get(e.m_19879_());
                    // Stops the array reads below from failing when oklar has the id but pozlar
                    // does not.
                    if(kayit == null) continue;

                    atesTopu.m_6021_(kayit[0], kayit[1], kayit[2]);
                    atesTopu.m_20334_(0, 0, 0);
                    atesTopu.m_20242_(true);
                    // Açıyı sabit tut
                    atesTopu.m_146922_((float)kayit[3]);
                    // Slots 3 and 4 came from m_146908_ and m_146909_ at capture, so the angles
                    // are held fixed along with the position.
                    atesTopu.m_146926_((float)kayit[4]);

                    // Havai fişek dondur
                } else if(e instanceof FireworkRocketEntity havaifisek){
                    Entity sahip = havaifisek.m_19749_();
                    if(sahip != null && sahip.m_20148_().equals(uuid)) continue;

                    Vec3 mevcutHareket = havaifisek.m_20184_();
                    if(!oklar.containsKey(e.m_19879_())){
                        if(mevcutHareket.m_82556_() < 0.001) continue;
                        oklar.put(e.m_19879_(), mevcutHareket);
                        pozlar.put(e.m_19879_(), new double[]{
                                e.m_20185_(), e.m_20186_(), e.m_20189_()
                        });
                    }

                    double[] kayit = pozlar.get(e.m_19879_());
                    if(kayit == null) continue;

                    havaifisek.m_6021_(kayit[0], kayit[1], kayit[2]);
                    havaifisek.m_20334_(0, 0, 0);
                    // Firework records have only three slots, so no angle is written back for
                    // them.
                    havaifisek.m_20242_(true);

                    // TNT dondur
                } else if(e instanceof PrimedTnt){
                    PrimedTnt tnt = (PrimedTnt)e;
                    Vec3 mevcutHareket = tnt.m_20184_();
                    if(!oklar.containsKey(e.m_19879_())){
                        // TNT has no owner check and no motion threshold, so any primed TNT in
                        // range is recorded, even a still one.
                        oklar.put(e.m_19879_(), mevcutHareket);
                        pozlar.put(e.m_19879_(), new double[]{
                                e.m_20185_(), e.m_20186_(), e.m_20189_(),
                                tnt.m_32100_()
                        });
                    }
                    tnt.m_20334_(0, 0, 0);
                    tnt.m_20242_(true);
                    // Slot 3 holds the m_32100_ value from first capture; passing it to m_32085_
                    // on every call keeps that value pinned.
                    int baslangicFitil = (int)pozlar.get(e.m_19879_())[3];
                    tnt.m_32085_(baslangicFitil);

                    // Ok dondur
                } else if(e instanceof AbstractArrow){
                    AbstractArrow ok = (AbstractArrow)e;
                    Entity sahip = ok.m_19749_();
                    if(sahip != null && sahip.m_20148_().equals(uuid)) continue;

                    // İlk tespit anındaki hareket yönünü ve pozisyonu kaydet
                    Vec3 mevcutHareket = ok.m_20184_();
                    if(!oklar.containsKey(e.m_19879_())){
                        if(mevcutHareket.m_82556_() < 0.001) continue;
                        oklar.put(e.m_19879_(), mevcutHareket);
                        // Açıları hesapla ve kaydet
                        double dx = mevcutHareket.f_82479_;
                        double dy = mevcutHareket.f_82480_;
                        double dz = mevcutHareket.f_82481_;
                        double yatay = Math.sqrt(dx*dx + dz*dz);
                        // Vertical motion against horizontal speed, negated, e.g. motion (0, 1, 1)
                        // gives yatay = 1, atan2(1, 1) = 45°, stored as -45.
                        float xRot = (float)(-Math.toDegrees(Math.atan2(dy, yatay)));
                        // Heading from x over z, e.g. motion (1, 0, 1) gives 45°; purely vertical
                        // motion gives atan2(0, 0) = 0.
                        float yRot = (float)(Math.toDegrees(Math.atan2(dx, dz)));
                        pozlar.put(e.m_19879_(), new double[]{
                                e.m_20185_(), e.m_20186_(), e.m_20189_(), yRot, xRot
                        });
                    }

                    // Kaydedilmiş pozisyona zorla
                    double[] kayit = pozlar.get(e.m_19879_());
                    if(kayit == null) continue;

                    // Arrows are placed with m_20343_, unlike the m_6021_ calls in the other
                    // branches.
                    ok.m_20343_(kayit[0], kayit[1], kayit[2]);
                    ok.m_20334_(0, 0, 0);
                    ok.m_20242_(true);
                    ok.m_6853_(true);
                    // Doğru açıyı geri yükle
                    ok.m_146922_((float)kayit[3]);
                    ok.m_146926_((float)kayit[4]);
                    // f_19859_ and f_19860_ get the same two values as the setters above, so both
                    // pairs agree.
                    ok.f_19859_ = (float)kayit[3];
                    ok.f_19860_ = (float)kayit[4];
                    ok.f_19864_ = true;
                }
            }

            // Partikül efekti
            world.m_8767_(ParticleTypes.f_123810_,
                    oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    30, r * 0.8, r * 0.8, r * 0.8, 0.05);

        });
        // Marked handled as soon as the work is queued, before that work runs.
        ctx.get().setPacketHandled(true);
    }
}
