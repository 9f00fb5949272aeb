/*
 * Server side of a water jet cast along the sender's look direction. On receipt it finds the
 * living entities near the look ray within 20 blocks, pushes them along the ray, damages them, and
 * plays two sounds. It then hands TickZamanlayici a 20-tick callback that advances one block per
 * tick along the same ray. At each step the callback replaces two checked block kinds and draws a
 * three-armed particle helix. The start point and direction are captured once, so the animation
 * doesn't follow the sender afterwards.
 */
package net.talvitix.denememodu.network;

import java.util.List;
import java.util.function.Supplier;

import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Su Jeti — oyuncunun baktığı yöndeki entity'leri iter, yoldaki ateşi söndürür.
 */
public class SuJetiPaketi {

    public static void encode(SuJetiPaketi p, FriendlyByteBuf b) {}
    public static SuJetiPaketi decode(FriendlyByteBuf b) { return new SuJetiPaketi(); }

    public static void handle(SuJetiPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            Vec3 yon = oyuncu.m_20252_(1.0f);
            Vec3 baslangic = oyuncu.m_146892_();
            Vec3 yukari = new Vec3(0, 1, 0);
            // yan and dik are unit vectors perpendicular to the look direction and to each other;
            // together they span the plane in which the helix is drawn.
            Vec3 yan = yon.m_82537_(yukari).m_82541_();
            Vec3 dik = yon.m_82537_(yan).m_82541_();

            final int UZUNLUK = 20;
            final double SPIRAL_YARICAP = 0.6;
            final double SPIRAL_HIZ = 2.5;

            // ── ENTİTY İTME ──
            // Cone içindeki tüm entity'leri bul (AABB + mesafe filtresi)
            List<LivingEntity> tumEntityler = world.m_45976_(LivingEntity.class,
                    new AABB(baslangic.f_82479_ - UZUNLUK, baslangic.f_82480_ - 2, baslangic.f_82481_ - UZUNLUK,
                             baslangic.f_82479_ + UZUNLUK, baslangic.f_82480_ + 2, baslangic.f_82481_ + UZUNLUK));
            for (LivingEntity hedef : tumEntityler) {
                if (hedef == oyuncu) continue;
                // Karakteristik eksene mesafe ile cone'a yakın mı kontrol et
                Vec3 hedefVec = hedef.m_146892_().m_82546_(baslangic);
                double mesafe = hedefVec.m_82553_();
                // The distance is measured from the sender's eye to the target's eye.
                if (mesafe > UZUNLUK) continue;
                double projeksiyon = hedefVec.m_82526_(yon);
                if (projeksiyon < 0) continue; // arkada
                Vec3 ekseneEnYakin = baslangic.m_82549_(yon.m_82490_(projeksiyon));
                // sapma is the distance from the target's eye to the nearest point on the ray, so
                // the hit zone is a cylinder of radius 0.8 rather than a widening cone. For
                // example, a target 10 ahead and 0.5 to the side is hit, while one 1.0 to the side
                // is not.
                double sapma = hedef.m_146892_().m_82554_(ekseneEnYakin);
                if (sapma > 0.8) continue; // cone dışı
                    // The push is 3.5 times the look direction horizontally, with a fixed vertical
                    // 0.6. The 8 damage is applied after the motion is set.
                    hedef.m_20334_(yon.f_82479_ * 3.5, 0.6, yon.f_82481_ * 3.5);
                    hedef.f_19864_ = true;
                    hedef.m_6469_(oyuncu.m_269291_().m_269075_(oyuncu), 8.0f);
                    world.m_8767_(ParticleTypes.f_123804_, hedef.m_20185_(), hedef.m_20186_() + 1, hedef.m_20189_(),
                            60, 0.4, 0.6, 0.4, 0.3);
            }

            // ── SES ──
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_12520_, SoundSource.PLAYERS, 1.5f, 0.6f);
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11778_, SoundSource.PLAYERS, 1f, 0.5f);

            // ── SPİRAL PARÇACIKLAR — tick tick oluşturuluyor ──
            TickZamanlayici.ekle(tick -> {
                // Ticks 0–19 place the centre at distances 1 to 20, matching UZUNLUK.
                if (tick >= UZUNLUK) return true;

                double ilerleme = tick + 1.0;
                Vec3 merkezNokta = baslangic.m_82549_(yon.m_82490_(ilerleme));

                // Yoldaki ateşi söndür
                BlockPos pos = BlockPos.m_274446_(merkezNokta);
                // Only the block at the ray's centre point is checked, one block per tick.
                if (world.m_8055_(pos).m_60713_(Blocks.f_50083_)
                        || world.m_8055_(pos).m_60713_(Blocks.f_50084_)) {
                    world.m_46597_(pos, Blocks.f_50016_.m_49966_());
                }

                // 3 helix kolu
                for (int kol = 0; kol < 3; kol++) {
                    // The three arms sit 120 degrees apart and turn 2.5 rad per block of travel.
                    double aci = ilerleme * SPIRAL_HIZ + kol * Math.PI * 2 / 3;
                    double ox = Math.cos(aci) * SPIRAL_YARICAP;
                    double oy = Math.sin(aci) * SPIRAL_YARICAP;
                    Vec3 spiralNokta = merkezNokta.m_82549_(yan.m_82490_(ox)).m_82549_(dik.m_82490_(oy));
                    world.m_8767_(ParticleTypes.f_123804_,
                            spiralNokta.f_82479_, spiralNokta.f_82480_, spiralNokta.f_82481_, 3, 0.02, 0.02, 0.02, 0.0);

                    // A second, wider point (radius 0.9) trails each arm by 0.5 rad.
                    double ox2 = Math.cos(aci + 0.5) * (SPIRAL_YARICAP * 1.5);
                    double oy2 = Math.sin(aci + 0.5) * (SPIRAL_YARICAP * 1.5);
                    Vec3 dis = merkezNokta.m_82549_(yan.m_82490_(ox2)).m_82549_(dik.m_82490_(oy2));
                    world.m_8767_(ParticleTypes.f_123803_,
                            dis.f_82479_, dis.f_82480_, dis.f_82481_, 2, 0.01, 0.01, 0.01, 0.0);
                }

                world.m_8767_(ParticleTypes.f_123774_, merkezNokta.f_82479_, merkezNokta.f_82480_, merkezNokta.f_82481_,
                        5, 0.05, 0.05, 0.05, 0.0);
                return false;
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
