/*
 * Carries a hook hit point as three doubles: encode writes x, y, z, decode rebuilds the packet
 * from them, and handle passes the point to the client renderer on the game thread.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.client.renderer.SpiderKancaRenderer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sunucu → client paketi.
 * Kancanın çarptığı noktayı client'a bildirir.
 */
public class SpiderKancaCarptiPaketi {

    private final double hitX, hitY, hitZ;

    public SpiderKancaCarptiPaketi(double x, double y, double z) {
        this.hitX = x; this.hitY = y; this.hitZ = z;
    }

    /**
     * Field order here must match the read order in decode.
     */
    public static void encode(SpiderKancaCarptiPaketi p, FriendlyByteBuf buf) {
        buf.writeDouble(p.hitX);
        buf.writeDouble(p.hitY);
        buf.writeDouble(p.hitZ);
    }

    public static SpiderKancaCarptiPaketi decode(FriendlyByteBuf buf) {
        return new SpiderKancaCarptiPaketi(buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(SpiderKancaCarptiPaketi p, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the call off the network thread, and unsafeRunWhenOn keeps the
        // client-only renderer from running on a server dist.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> SpiderKancaRenderer.kancaCarpti(p.hitX, p.hitY, p.hitZ)
        ));
        // Marks the packet consumed once the work is queued.
        ctx.get().setPacketHandled(true);
    }
}
