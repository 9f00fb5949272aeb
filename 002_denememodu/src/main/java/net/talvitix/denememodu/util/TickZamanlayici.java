/*
 * Runs registered tasks at the end of every server tick, passing each task its own tick count
 * starting from 0; a task that returns true is removed, and all tasks are dropped when the server
 * stops.
 */
package net.talvitix.denememodu.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "denememodu")
public class TickZamanlayici {
    /**
     * A copy-on-write list lets tasks be added while the tick loop iterates; a task added mid-loop
     * first runs on the next tick.
     */
    private static final List<GorevKaydi> liste = new CopyOnWriteArrayList<>();

    public interface Gorev {
        boolean calistir(int tick);
    }

    private static class GorevKaydi {
        final Gorev gorev;
        int sayac = 0;
        GorevKaydi(Gorev g) {
            gorev = g;
        }
    }

    public static void ekle(Gorev gorev) {
        liste.add(new GorevKaydi(gorev));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        List<GorevKaydi> silinecekler = new ArrayList<>();
        for (GorevKaydi k : liste) {
            if (k.gorev.calistir(k.sayac++)) {
                silinecekler.add(k);
            }
        }
        liste.removeAll(silinecekler);
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        liste.clear();
    }
}
