/*
 * Checks the tick scheduler: a task gets the tick count since it was added, runs every server tick
 * until it returns true, and is dropped then. Stopping the server must undo an open ocean-staff
 * field and clear both the undo map and the pending tasks.
 */
package net.talvitix.denememodu.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.bloklar.ModBloklar;
import net.talvitix.denememodu.olaylar.ModOlaylari;
import org.junit.jupiter.api.Test;

// J15: zamanlı işler her sunucu tikinde true dönene kadar çalışır; sunucu dururken silinir ve alanlar geri alınır
class TickZamanlayiciTest extends OyunTesti {

    @Test
    void gorevTrueDonenceyeKadarHerTikCalisir() {
        List<Integer> tikler = new ArrayList<>();
        // tikler.add always returns true, so the task records each tick and ends when t reaches 2:
        // five ticks give [0, 1, 2] and nothing after.
        TickZamanlayici.ekle(t -> tikler.add(t) && t == 2);
        yap("tick 5");
        assertEquals(List.of(0, 1, 2), tikler);
    }

    @Test
    void sunucuDururkenOkyanusAlaniGeriAlinirVeGorevlerSilinir() {
        BlockPos zemin = new BlockPos(0, 64, 0);
        yap("tp 0.5 65 0.5", "hand denememodu:ocean_staff", "key G", "tick 20");
        assertTrue(oyun.level().m_8055_(zemin).m_60713_(ModBloklar.OKYANUS_ZEMINI.get()));
        assertTrue(ModOlaylari.alanGeriAlmalari.containsKey(oyun.player().m_20148_()));
        List<Integer> tikler = new ArrayList<>();
        // The negated add always yields false, so this task would never end by itself.
        TickZamanlayici.ekle(t -> !tikler.add(t));

        oyun.stop();
        // The stop alone restores the grass and empties the map keyed by the player's UUID.
        assertTrue(oyun.level().m_8055_(zemin).m_60713_(Blocks.GRASS_BLOCK));
        assertTrue(ModOlaylari.alanGeriAlmalari.isEmpty());
        int sayi = tikler.size();
        yap("tick 3");
        // Three more ticks add nothing, so the stop removed the never-ending task.
        assertEquals(sayi, tikler.size());
    }
}
