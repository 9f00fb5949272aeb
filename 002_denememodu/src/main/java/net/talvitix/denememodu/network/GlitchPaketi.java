/*
 * Handles an empty request from the holder of the glitch staff. It replaces the five blocks under
 * the player with bedrock, clears a 21x11x21 box around them to air, and ten seconds later writes
 * each changed block and its block-entity data back. Each use keeps the original states in local
 * maps. The static bekleyenAsillar map carries them across overlapping uses, so a second use does
 * not record the first use's temporary bedrock or air as the original. The restore is stored in
 * ModOlaylari.alanGeriAlmalari under a random key, and the delayed task runs it only if that key
 * is still present.
 */
package net.talvitix.denememodu.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.olaylar.ModOlaylari;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;

public class GlitchPaketi {
    // geri konmayı bekleyen glitch'lerin asıl blokları: üst üste kullanımda geçici hava ve bedrock asıl sanılmasın
    private static final Map<BlockPos, BlockState> bekleyenAsillar = new HashMap<>();

    public static void encode(GlitchPaketi paket, FriendlyByteBuf buf) {}

    public static GlitchPaketi decode(FriendlyByteBuf buf) {
        return new GlitchPaketi();
    }

    public static void handle(GlitchPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.GLITCH_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.GLITCH_STAFF.get())) return;

            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            BlockPos oyuncuPos = oyuncu.m_20183_();

            // Glitch efekti için blokları geçici olarak değiştir
            Map<BlockPos, BlockState> silinen = new HashMap<>();
            // Block-entity NBT saved before clearing, keyed by position. The restore loads it into
            // the block entity found at that spot once the block is back.
            Map<BlockPos, CompoundTag> eskiVeriler = new HashMap<>(); // sandık vb. blok varlıklarının verisi

            // Oyuncunun altına bedrock döşe
            for (int y = oyuncuPos.m_123342_() - 1; y >= oyuncuPos.m_123342_() - 5; y--) {
                BlockPos bedrockPos = new BlockPos(oyuncuPos.m_123341_(), y, oyuncuPos.m_123343_());
                // A spot already replaced by an earlier, unrestored use records that use's
                // original. For example, a second use within ten seconds sees bedrock here but
                // stores the block from before the first use.
                BlockState eskiState = bekleyenAsillar.getOrDefault(bedrockPos, serverLevel.m_8055_(bedrockPos));
                silinen.put(bedrockPos, eskiState);
                bekleyenAsillar.putIfAbsent(bedrockPos, eskiState);
                BlockEntity blokVarligi = serverLevel.m_7702_(bedrockPos);
                // The container is emptied before the block is replaced, so replacing it does not
                // spill its items into the world; those items live on only in the saved NBT.
                if (blokVarligi != null) { eskiVeriler.put(bedrockPos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                serverLevel.m_46597_(bedrockPos, Blocks.f_50752_.m_49966_());
            }

            // Çevredeki blokları kaldır
            for (int x = -10; x <= 10; x++) {
                for (int y = -5; y <= 5; y++) {
                    for (int z = -10; z <= 10; z++) {
                        BlockPos pos = oyuncuPos.m_7918_(x, y, z);
                        BlockState state = serverLevel.m_8055_(pos);
                        // Skips air, any bedrock (including the column just placed), and the
                        // player's feet, head and below-feet positions, so the player is not left
                        // standing in a cleared gap.
                        if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && 
                            !pos.equals(oyuncuPos) && !pos.equals(oyuncuPos.m_7495_()) && !pos.equals(oyuncuPos.m_7494_())) {
                            silinen.put(pos, state);
                            bekleyenAsillar.putIfAbsent(pos, state);
                            BlockEntity blokVarligi = serverLevel.m_7702_(pos);
                            if (blokVarligi != null) { eskiVeriler.put(pos, blokVarligi.m_187482_()); Clearable.m_18908_(blokVarligi); }
                            serverLevel.m_46597_(pos, Blocks.f_50016_.m_49966_());
                        }
                    }
                }
            }

            // Ses efekti
            serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0F, 0.5F);

            // 10 saniye sonra blokları geri yerleştir (sunucu daha önce durursa dururken)
            UUID anahtar = UUID.randomUUID();
            // Writes each saved state back, drops its pending-original entry, and reloads any
            // saved block-entity data into the restored block.
            Runnable geriKoy = () -> {
                for (Map.Entry<BlockPos, BlockState> entry : silinen.entrySet()) {
                    serverLevel.m_46597_(entry.getKey(), entry.getValue());
                    bekleyenAsillar.remove(entry.getKey());
                    CompoundTag veri = eskiVeriler.remove(entry.getKey());
                    if (veri != null) serverLevel.m_7702_(entry.getKey()).m_142466_(veri);
                }
            };
            ModOlaylari.alanGeriAlmalari.put(anahtar, geriKoy);
            // The sleeping thread never touches the world. After ten seconds it hands the restore
            // to the server thread through execute. An interrupt only cuts the wait short.
            new Thread(() -> {
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {}

                serverLevel.m_7654_().execute(() -> {
                    // Removing the key before running makes the restore happen at most once. A
                    // null result means the entry was already taken out of the map, so nothing is
                    // done.
                    if (ModOlaylari.alanGeriAlmalari.remove(anahtar) == null) return; // sunucu dururken geri kondu
                    geriKoy.run();
                    serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                        SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0F, 0.5F);
                });
            }).start();

            // Starts a 600-tick cooldown on the held staff.
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 600);
        });
        ctx.get().setPacketHandled(true);
    }
}
