/*
 * Server-side handler for a slash damage packet. The client sends a start point, a direction and a
 * damage amount, and the server steps along a line from that start, damaging each living entity
 * near the line once. It accepts the packet only when the sender holds REAPER_STAFF, the damage is
 * within [5, 25], and the start lies within slashMesafe of the sender's eye position. encode and
 * decode must keep the same order of seven floats.
 */
package net.talvitix.denememodu.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.talvitix.denememodu.client.renderer.ReaperSlashRenderer;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ReaperHasarPaketi {

    /**
     * The slash start in world coordinates, as the client sent it.
     */
    private final float startX, startY, startZ;
    /**
     * The direction as sent. handle normalizes it, so its length does not change the reach.
     */
    private final float dirX, dirY, dirZ;
    private final float hasar;

    public ReaperHasarPaketi(float sx, float sy, float sz,
                             float dx, float dy, float dz, float hasar) {
        this.startX = sx; this.startY = sy; this.startZ = sz;
        this.dirX   = dx; this.dirY   = dy;  this.dirZ   = dz;
        this.hasar  = hasar;
    }

    public static void encode(ReaperHasarPaketi p, FriendlyByteBuf b) {
        b.writeFloat(p.startX); b.writeFloat(p.startY); b.writeFloat(p.startZ);
        b.writeFloat(p.dirX);   b.writeFloat(p.dirY);   b.writeFloat(p.dirZ);
        b.writeFloat(p.hasar);
    }

    public static ReaperHasarPaketi decode(FriendlyByteBuf b) {
        return new ReaperHasarPaketi(
                b.readFloat(), b.readFloat(), b.readFloat(),
                b.readFloat(), b.readFloat(), b.readFloat(),
                b.readFloat());
    }

    public static void handle(ReaperHasarPaketi p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.REAPER_STAFF.get()) return;
            // The negated form also rejects NaN, because every comparison with NaN is false.
            if (!(p.hasar >= 5f && p.hasar <= 25f)) return; // istemci 5 + şarj * 20 gönderir
            ServerLevel world = (ServerLevel) oyuncu.m_9236_();

            Vec3 baslangic = new Vec3(p.startX, p.startY, p.startZ);
            // Kesik oyuncunun göz hizasından başlar; kesik boyundan uzak bir başlangıç olmaz
            if (baslangic.m_82554_(oyuncu.m_146892_()) > ReaperSlashRenderer.slashMesafe) return;
            // Normalizing makes each step exactly adimBoyutu long along the line.
            Vec3 yon       = new Vec3(p.dirX, p.dirY, p.dirZ).m_82541_();

            Set<LivingEntity> hasarVerilenler = new HashSet<>();
            double adimBoyutu = 0.3;
            // Number of sample points; for example, a slashMesafe of 6 would give 20 steps of 0.3.
            int toplamAdim = (int) (ReaperSlashRenderer.slashMesafe / adimBoyutu);

            for (int i = 1; i <= toplamAdim; i++) {
                // Sampling starts one step past the start at i = 1 and ends toplamAdim*0.3 away,
                // which is at most slashMesafe.
                Vec3 nokta = baslangic.m_82549_(yon.m_82490_(i * adimBoyutu));
                // Kesik hattı üzerindeki her noktanın çevresindeki vuruş kutusu
                AABB alan = new AABB(
                        nokta.f_82479_ - 0.6, nokta.f_82480_ - 1.8, nokta.f_82481_ - 0.6,
                        nokta.f_82479_ + 0.6, nokta.f_82480_ + 1.2, nokta.f_82481_ + 0.6
                );
                // Each box is 1.2 wide and 3.0 tall, reaching 1.8 below the point. Boxes of
                // neighbouring points overlap, so the same entity is found many times, and
                // hasarVerilenler limits it to one hit per packet.
                for (LivingEntity e : world.m_45976_(LivingEntity.class, alan)) {
                    if (e == oyuncu) continue;
                    if (hasarVerilenler.contains(e)) continue;
                    // The damage source is built from the sender, so the hit is credited to that
                    // player.
                    e.m_6469_(oyuncu.m_269291_().m_269075_(oyuncu), p.hasar);
                    hasarVerilenler.add(e);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
