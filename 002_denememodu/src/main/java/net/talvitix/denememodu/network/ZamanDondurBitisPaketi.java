/*
 * Ends a freeze when this empty packet arrives. The server removes the sending player's saved
 * velocities and positions from ZamanTutmaPaketi's maps and puts them back on the matching
 * entities in that player's level. Arrows, primed TNT, hurting projectiles and firework rockets
 * get gravity back and have their stored motion reapplied; arrows can also get a stored rotation.
 */
package net.talvitix.denememodu.network;

import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ZamanDondurBitisPaketi {

    public static void encode(ZamanDondurBitisPaketi p, FriendlyByteBuf b) {}
    public static ZamanDondurBitisPaketi decode(FriendlyByteBuf b) { return new ZamanDondurBitisPaketi(); }

    public static void handle(ZamanDondurBitisPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            UUID uuid = oyuncu.m_20148_();
            // Sadece bu oyuncunun verilerini çek ve temizle
            Map<Integer, Vec3> oklar = ZamanTutmaPaketi.okHareketleri.remove(uuid);
            Map<Integer, double[]> pozlar = ZamanTutmaPaketi.dondurulmuslar.remove(uuid);

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            // Without stored velocities nothing is released, even if stored positions existed.
            if (oklar == null) return;

            // Alan ve oyuncunun yeri ne olursa olsun, dondururken kaydedilenler
            for (Integer id : oklar.keySet()) {
                // An id whose entity is gone gives null, which matches none of the checks below
                // and is skipped.
                Entity e = world.m_6815_(id);
                if (e instanceof AbstractArrow ok) {
                    ok.m_20242_(false); // Yerçekimini TEKRAR AÇ
                    if (oklar != null) {
                        Vec3 kayitliHareket = oklar.get(e.m_19879_());
                        if (kayitliHareket != null) {
                            ok.m_20256_(kayitliHareket);
                            // Okların kaydedilen yöne (yaw/pitch) dönmesini sağlıyoruz
                            if (pozlar != null) {
                                double[] poz = pozlar.get(e.m_19879_());
                                // Rotation is applied only when the stored array has at least five
                                // values, using indexes 3 and 4; shorter arrays leave rotation
                                // unchanged.
                                if (poz != null && poz.length >= 5) {
                                    ok.m_146922_((float) poz[3]);
                                    ok.m_146926_((float) poz[4]);
                                }
                            }
                        }
                    }
                }
                else if (e instanceof PrimedTnt tnt) {
                    tnt.m_20242_(false); // Yerçekimi TEKRAR AÇ
                    if (oklar != null) {
                        Vec3 kayitliHareket = oklar.get(e.m_19879_());
                        if (kayitliHareket != null) tnt.m_20256_(kayitliHareket);
                    }
                }
                else if (e instanceof AbstractHurtingProjectile atesTopu) {
                    atesTopu.m_20242_(false); // Yerçekimi TEKRAR AÇ
                    Vec3 kayitliHareket = oklar != null ? oklar.get(e.m_19879_()) : null;
                    if (kayitliHareket != null) atesTopu.m_20256_(kayitliHareket);
                }
                else if (e instanceof FireworkRocketEntity havaifisek) {
                    havaifisek.m_20242_(false);
                    Vec3 kayitliHareket = oklar != null ? oklar.get(e.m_19879_()) : null;
                    if (kayitliHareket != null) havaifisek.m_20256_(kayitliHareket);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
