/*
 * Runs on the server when an empty message arrives, tracing a straight line out from the sending
 * player in quarter-unit steps. The trace stops at the first block it meets, breaking it only when
 * its hardness is low enough, and harms living entities along the way. Encode and decode carry no
 * fields, so every input comes from the sender's state when the queued work runs.
 */
package net.talvitix.denememodu.network;

import java.util.Iterator;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

// ─── Lazer: 40 blok menzil, yoldaki mobların içinden geçer ─────────────────
public class BlazeLazerPaketi {

    /**
     * Nothing is written, so decode just builds a fresh, empty instance.
     */
    public static void encode(BlazeLazerPaketi paket, FriendlyByteBuf buf) {}

    public static BlazeLazerPaketi decode(FriendlyByteBuf buf) {
        return new BlazeLazerPaketi();
    }

    public static void handle(BlazeLazerPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            // A missing sender means no player sent the message, so the work ends with no effect.
            if (oyuncu == null) return;
            // Lazer yalnız asa kullanılırken (sağ tık basılı) gelir
            if (oyuncu.m_21211_().m_41720_() != ModItemleri.BLAZEBRINGER.get()) return;
            if (!(oyuncu.m_9236_() instanceof ServerLevel world)) return;

            Vec3 goz   = oyuncu.m_146892_();
            Vec3 yon   = oyuncu.m_20252_(1.0f);
            double menzil = 40.0;

            // Adım adım ilerle: ilk katı blokta dur, yoldaki mobları yak
            int adim = (int)(menzil * 4);  // 0,25 blokluk adımlar
            Vec3 adimVec = yon.m_82490_(0.25);
            for (int i = 1; i <= adim; i++) {
                Vec3 nokta = goz.m_82549_(adimVec.m_82490_(i));
                BlockPos bp = BlockPos.m_274446_(nokta);
                BlockState state = world.m_8055_(bp);

                // Hava veya Bedrock değilse: kırılabiliyorsa kır ve dur
                if (!state.m_60795_() && state.m_60734_() != Blocks.f_50752_) {
                    // Negative hardness fails the first test and anything above 50 fails the
                    // second; either way the loop still breaks below, so such blocks stop the beam
                    // without being broken.
                    float hardness = state.m_60800_(world, bp);
                    // Kırılmaz (negatif sertlik) ve çok sert bloklar kırılmaz
                    if (hardness >= 0 && hardness <= 50.0f)
                        world.m_46961_(bp, false);
                    break;
                }

                // Her 4 adımda bir yakındaki ilk moba hasar
                if (i % 4 == 0) {
                    AABB kutu = new AABB(
                        nokta.f_82479_ - 0.5, nokta.f_82480_ - 0.5, nokta.f_82481_ - 0.5,
                        nokta.f_82479_ + 0.5, nokta.f_82480_ + 0.5, nokta.f_82481_ + 0.5);
                    Iterator<LivingEntity> iterator = world.m_6443_(LivingEntity.class, kutu,
                        e -> e.m_6084_() && e != oyuncu).iterator();
                    // Only the first match is hit per check, so an entity lying in consecutive
                    // boxes can be hit several times in one trace.
                    if (iterator.hasNext()) {
                        LivingEntity hedef = iterator.next();
                        hedef.m_6469_(world.m_269111_().m_269075_(oyuncu), 4.0f);
                        hedef.m_20254_(5);
                    }
                }
            }

            // The sound plays at the player whether or not anything was hit.
            world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                SoundEvents.f_11705_, SoundSource.PLAYERS, 0.4f, 2.0f);
        });
        // This runs right after queueing, before the queued work has executed.
        ctx.get().setPacketHandled(true);
    }
}
