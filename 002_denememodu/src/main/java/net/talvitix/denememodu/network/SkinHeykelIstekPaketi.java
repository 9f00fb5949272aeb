/*
 * Carries one NPC id as a network packet: encode writes it as an int, decode reads it back, and
 * handle queues a client-only skin read for that id.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.client.SkinOkuyucu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

// Verilen NPC kimliği için istemci tarafında skin okumayı başlatır
public class SkinHeykelIstekPaketi {

    private final int npcId;

    public SkinHeykelIstekPaketi(int npcId) { this.npcId = npcId; }

    public static void encode(SkinHeykelIstekPaketi p, FriendlyByteBuf buf) {
        // decode must read exactly one int in the same order, or the buffer misaligns.
        buf.writeInt(p.npcId);
    }

    public static SkinHeykelIstekPaketi decode(FriendlyByteBuf buf) {
        return new SkinHeykelIstekPaketi(buf.readInt());
    }

    public static void handle(SkinHeykelIstekPaketi p, Supplier<NetworkEvent.Context> ctx) {
        // Defers the work from the network thread to the main game thread.
        ctx.get().enqueueWork(() -> {
            // SkinOkuyucu yalnızca istemcide yüklenmeli
            DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT,
                    () -> () -> SkinOkuyucu.skinOku(p.npcId)
            );
        });
        // Marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
