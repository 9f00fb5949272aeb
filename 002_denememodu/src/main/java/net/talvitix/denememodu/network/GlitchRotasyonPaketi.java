/*
 * Runs on the receiving side when this empty packet arrives. On a physical client with a local
 * player, a background thread sets the player's yaw and pitch to random values 120 times, 50 ms
 * apart, for about six seconds. The thread only sleeps and picks angles; each rotation is applied
 * on the client main thread through mc.execute.
 */
package net.talvitix.denememodu.network;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

public class GlitchRotasyonPaketi {
    public static void encode(GlitchRotasyonPaketi paket, FriendlyByteBuf buf) {}
    
    public static GlitchRotasyonPaketi decode(FriendlyByteBuf buf) { 
        return new GlitchRotasyonPaketi(); 
    }

    public static void handle(GlitchRotasyonPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // FMLEnvironment.dist reports the physical side, so on a dedicated server the queued
            // work does nothing.
            if (FMLEnvironment.dist.isClient()) {
                // CLIENT TARAFINDAN ÇALIŞTIR - 6 saniye boyunca rastgele rotasyon
                Minecraft mc = Minecraft.m_91087_();
                if (mc.f_91074_ != null) {
                    // One Random instance is created per packet and used only by the thread below.
                    Random random = new Random();
                    
                    // 6 saniyelik efekt (120 tick, her 50ms'de bir)
                    new Thread(() -> {
                        for (int i = 0; i < 120; i++) {
                            try { Thread.sleep(50L); } catch (InterruptedException e) {}
                            
                            // Rastgele rotasyon üret
                            float yRot = random.nextFloat() * 360.0F;
                            // Yaw falls in [0, 360) and pitch in [-90, 90), covering every facing
                            // up to straight up or down.
                            float xRot = random.nextFloat() * 180.0F - 90.0F;
                            
                            mc.execute(() -> {
                                // The player is checked again because it may be gone by the time
                                // the queued task runs.
                                if (mc.f_91074_ != null) {
                                    mc.f_91074_.m_146922_(yRot);
                                    mc.f_91074_.m_146926_(xRot);
                                }
                            });
                        }
                    }).start();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
