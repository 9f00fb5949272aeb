/*
 * Handles an empty client-to-server request: when it arrives, the server looks at the block
 * beneath the sending player and, if that spot passes the check, places a block there with a sound
 * and particles. The work runs inside a queued task.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

public class ToprakYoluPaketi {

    /**
     * The packet has no fields, so encoding writes nothing and decoding reads nothing; its arrival
     * alone is the whole message.
     */
    public static void encode(ToprakYoluPaketi paket, FriendlyByteBuf buf) {}
    public static ToprakYoluPaketi decode(FriendlyByteBuf buf) { return new ToprakYoluPaketi(); }

    public static void handle(ToprakYoluPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the main server thread rather than run on the network thread, so
        // the world is changed there.
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            // A null sender means there is no player to act on, so nothing happens.
            if (oyuncu == null) return;

            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            // Oyuncunun ayaklarının altındaki bloğa bak
            BlockPos altPos = oyuncu.m_20183_().m_7495_();
            BlockState mevcutDurum = world.m_8055_(altPos);

            // Eğer yer havaysa (örneğin köprü kurarken), toprak dizerek ilerle!
            if (mevcutDurum.m_60795_()) {
                world.m_46597_(altPos, Blocks.f_50493_.m_49966_());

                // Ses çıkar ve etrafa parçacık savur
                world.m_5594_(null, altPos, SoundEvents.f_11996_, SoundSource.BLOCKS, 1.0F, 1.2F);
                // Adding 0.5 to each coordinate centres the effect in the block instead of at its
                // corner.
                world.m_8767_(ParticleTypes.f_123759_, altPos.m_123341_() + 0.5, altPos.m_123342_() + 0.5, altPos.m_123343_() + 0.5, 8, 0.25, 0.25, 0.25, 0.05);
            }
        });
        // This is set right away, outside the queued task, so the packet counts as handled before
        // the world change has run.
        ctx.get().setPacketHandled(true);
    }
}
