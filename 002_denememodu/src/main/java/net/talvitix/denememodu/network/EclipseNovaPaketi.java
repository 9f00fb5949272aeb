/*
 * Handles an empty request from the client. If the sender holds the eclipse staff and it is off
 * cooldown, the handler schedules five particle bursts that grow in size and then one large
 * explosion around the player, all through TickZamanlayici. The staff's cooldown starts at once.
 * The packet carries no data, so encode writes nothing and decode returns a fresh instance. Each
 * scheduled callback gets a tick count, returns false while its tick has not been reached, and
 * returns true once it has fired.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class EclipseNovaPaketi {
    public static void encode(EclipseNovaPaketi paket, FriendlyByteBuf buf) {}
    public static EclipseNovaPaketi decode(FriendlyByteBuf buf) { return new EclipseNovaPaketi(); }
    
    public static void handle(EclipseNovaPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the body on the main thread, not the network thread, so the world and
        // player state can be changed here.
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;
            // The request is dropped unless the main-hand item is the staff and the staff has no
            // active cooldown. Both checks happen on the server, since the packet itself carries
            // nothing.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.ECLIPSE_STAFF.get()
                    || oyuncu.m_36335_().m_41519_(ModItemleri.ECLIPSE_STAFF.get())) return;
            
            ServerLevel serverLevel = (ServerLevel) oyuncu.m_9236_();
            
            // Artan boyutta patlamalar
            for (int i = 0; i < 5; i++) {
                // Copying i into a final local gives each lambda its own step. Step n waits until
                // tick 4n and emits (n+1)*20 particles with spread n*0.5; for example, step 2
                // fires at tick 8 with 60 particles over 1.0.
                final int adim = i;
                TickZamanlayici.ekle(tick -> {
                    if (tick < adim * 4) return false; // adim * 200 ms
                    
                    serverLevel.m_8767_(ParticleTypes.f_123815_,
                        oyuncu.m_20185_(), oyuncu.m_20186_() + 1, oyuncu.m_20189_(),
                        (adim + 1) * 20, adim * 0.5, adim * 0.5, adim * 0.5, 0.1);
                    return true;
                });
            }
            
            // Büyük patlama
            TickZamanlayici.ekle(tick -> {
                // Fires at tick 20, after the last burst at tick 16. The sound and the explosion
                // use the player's position at that moment, not at the time of the request.
                if (tick < 20) return false; // 1 sn
                
                serverLevel.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    SoundEvents.f_11913_, SoundSource.PLAYERS, 5.0F, 0.5F);
                
                // A power-20 explosion that starts fires and breaks blocks as TNT does, with the
                // player as its source entity.
                serverLevel.m_255391_(oyuncu, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                    20.0F, true, Level.ExplosionInteraction.TNT);
                
                // Kısa süreli hasar bağışıklığı
                oyuncu.f_19802_ = 200;
                return true;
            });
            
            // The 400-tick cooldown is set before any scheduled effect runs, so repeat requests
            // during the show fail the check above.
            oyuncu.m_36335_().m_41524_(oyuncu.m_21205_().m_41720_(), 400);
        });
        ctx.get().setPacketHandled(true);
    }
}
