/*
 * Puts a 3x3 panel of f_50354_ blocks at a distance along the sender's look direction. The packet
 * carries one int. handle rejects values outside 0..10, projects from the point m_146892_ gives,
 * chooses the plane facing the strongest look axis, and fills only the air cells of that panel.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class BuzYoluPaketi {
    /**
     * The distance from the start point to the panel centre, written and read as one int.
     */
    private final int mesafe;

    public BuzYoluPaketi(int mesafe) { this.mesafe = mesafe; }

    public static void encode(BuzYoluPaketi paket, FriendlyByteBuf buffer) {
        buffer.writeInt(paket.mesafe);
    }

    public static BuzYoluPaketi decode(FriendlyByteBuf buffer) {
        return new BuzYoluPaketi(buffer.readInt());
    }

    public static void handle(BuzYoluPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // Keeps values from 0 to 10, so a client cannot place the panel further away than
            // that.
            if (paket.mesafe < 0 || paket.mesafe > 10) return; // istemcinin buz mesafesi 10 (TusOlaylari.buzMesafe)

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();

            // 1. Bakış yönünü belirle
            Vec3 bakis = oyuncu.m_20252_(1.0F).m_82541_();
            // The centre is the start point plus the normalized look vector times mesafe. For
            // example, mesafe 10 looking straight along +X moves the centre 10 blocks on X.
            Vec3 merkez = oyuncu.m_146892_().m_82549_(bakis.m_82490_(paket.mesafe));

            // floor is used rather than a plain cast so negative coordinates round down: -0.3
            // becomes -1, where a cast would give 0.
            int mx = (int) Math.floor(merkez.f_82479_);
            int my = (int) Math.floor(merkez.f_82480_);
            int mz = (int) Math.floor(merkez.f_82481_);

            // 2. Dikey veya Yatay eksen kontrolü (Oyuncu yukarı/aşağı mı bakıyor?)
            double absX = Math.abs(bakis.f_82479_);
            double absY = Math.abs(bakis.f_82480_);
            double absZ = Math.abs(bakis.f_82481_);

            Vec3 eksen1, eksen2;
            // The panel lies across the strongest axis of the look. If absY only ties the maximum,
            // the vertical case is not chosen. When absX equals absZ, the XY plane is used.
            if (absY > absX && absY > absZ) {
                // Yukarı veya aşağı bakıyor -> XZ düzleminde düzleş
                eksen1 = new Vec3(1, 0, 0);
                eksen2 = new Vec3(0, 0, 1);
            } else if (absX > absZ) {
                // Doğu/Batı bakıyor -> YZ düzleminde düzleş
                eksen1 = new Vec3(0, 1, 0);
                eksen2 = new Vec3(0, 0, 1);
            } else {
                // Kuzey/Güney bakıyor -> XY düzleminde düzleş
                eksen1 = new Vec3(1, 0, 0);
                eksen2 = new Vec3(0, 1, 0);
            }

            // 3. 3x3 Platformu Hesapla ve Yerleştir
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    // Koordinatları bakış açısına göre kaydır
                    int bx = mx + (int)(eksen1.f_82479_ * i + eksen2.f_82479_ * j);
                    int by = my + (int)(eksen1.f_82480_ * i + eksen2.f_82480_ * j);
                    int bz = mz + (int)(eksen1.f_82481_ * i + eksen2.f_82481_ * j);

                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState mevcutState = world.m_8055_(pos);

                    // Only air cells are changed. Existing blocks stay, and no original state is
                    // kept for undoing.
                    if (mevcutState.m_60795_()) {
                        world.m_46597_(pos, Blocks.f_50354_.m_49966_());
                    }
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
