/*
 * Runs a fixed-length client-side hold. baslat starts using the main-hand item and raises a flag
 * shared with BuzAsasi. Each client tick then counts up until SURE, releases the item and sends
 * BuzKiyametiPaketi to the server. The state is static, so only one run exists at a time, and a
 * run is cancelled without sending anything if the local player disappears.
 */
package net.talvitix.denememodu.client;

import net.talvitix.denememodu.DenemeModu;
import net.talvitix.denememodu.item.BuzAsasi;
import net.talvitix.denememodu.network.BuzKiyametiPaketi;
import net.talvitix.denememodu.network.ModAgi;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//  Animasyon süresi: 100 tick = 5 saniye (Java kodundan yönetilir).
//  Animasyon bitince ModAgi üzerinden sunucuya BuzKiyametiPaketi gönderilir.
@Mod.EventBusSubscriber(modid = DenemeModu.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class BuzKiyametiAnimasyonOlayi {

    /**
     * aktif and tick are read by isAktif and the tick handler; BuzAsasi.kiyametAnimasyonAktif is
     * set and cleared together with aktif.
     */
    private static boolean aktif = false;
    private static int tick = 0;
    private static final int SURE = 100; // 100 tick = 5 saniye

    //  Animasyonu başlatır; zaten aktifse bir şey yapmaz
    public static void baslat() {
        // A second call during a run changes nothing, so tick is not reset back to 0.
        if (aktif) return;
        aktif = true;
        tick = 0;
        BuzAsasi.kiyametAnimasyonAktif = true;

        // Ana eldeki eşyayı kullanmaya başla
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.f_91072_.m_233721_(mc.f_91074_, InteractionHand.MAIN_HAND);
        }
    }

    // Dışarıdan animasyon durumu sorgulanabilsin
    public static boolean isAktif() {
        return aktif;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is counted, so each game tick adds exactly one to tick rather than
        // two.
        if (event.phase != TickEvent.Phase.END) return;
        if (!aktif) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            aktif = false;
            BuzAsasi.kiyametAnimasyonAktif = false;
            return;
        }

        // Starting from 0, the 100th counted tick brings tick to SURE, and that is the tick on
        // which the release and send happen.
        tick++;

        if (tick >= SURE) {
            // State is cleared before sending, so a baslat call right after this starts a fresh
            // run.
            aktif = false;
            tick = 0;
            BuzAsasi.kiyametAnimasyonAktif = false;

            // 1. Eli Serbest Bırak
            mc.f_91074_.m_5810_();

            // 2. Sunucuya paketi gönder
            ModAgi.AG.sendToServer(new BuzKiyametiPaketi());
        }
    }
}
