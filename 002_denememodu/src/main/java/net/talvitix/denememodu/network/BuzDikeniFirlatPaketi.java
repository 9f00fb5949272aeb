/*
 * Fires one ice spike along the player's view unless the ice staff is cooling down. It then plays
 * a sound and sets a 20-tick cooldown on the staff.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.BuzDikeniEntity;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

// ─── Yardımcı: Buz dikeni fırlat ─────────────────────
public class BuzDikeniFirlatPaketi {

    public static void encode(BuzDikeniFirlatPaketi paket, FriendlyByteBuf buf) {}

    public static BuzDikeniFirlatPaketi decode(FriendlyByteBuf buf) {
        return new BuzDikeniFirlatPaketi();
    }

    public static void handle(BuzDikeniFirlatPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // This staff cooldown is shared with the ice wave. A spike therefore blocks waves for
            // 20 ticks, and a wave blocks spikes for 100.
            if (oyuncu.m_36335_().m_41519_(ModItemleri.BUZ_ASASİ.get())) return;

            // Tek bir buz dikeni fırlat
            BuzDikeniEntity mermi = new BuzDikeniEntity(oyuncu.m_9236_(), oyuncu);
            mermi.m_6034_(oyuncu.m_20185_(), oyuncu.m_20188_() - 0.1, oyuncu.m_20189_());
            // Aims from the player's pitch and yaw with no added offset, speed 1.5 and spread 1.0.
            mermi.m_37251_(oyuncu, oyuncu.m_146909_(), oyuncu.m_146908_(), 0f, 1.5f, 1.0f);
            oyuncu.m_9236_().m_7967_(mermi);
            oyuncu.m_9236_().m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0f, 1.0f);

            oyuncu.m_36335_().m_41524_(ModItemleri.BUZ_ASASİ.get(), 20);
        });
        ctx.get().setPacketHandled(true);
    }
}
