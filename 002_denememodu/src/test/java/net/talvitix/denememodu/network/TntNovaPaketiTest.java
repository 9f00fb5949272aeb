/*
 * Checks the TNT staff's G ability: one press spawns a cloud of primed TNT owned by the player,
 * all at one height with staggered fuses, and starts an 800-tick cooldown that blocks a second
 * volley.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.Test;

// J40: TNT asası G ile 200-220 ateşlenmiş TNT'yi havaya saçar
class TntNovaPaketiTest extends OyunTesti {

    private static List<PrimedTnt> tntler() {
        List<PrimedTnt> liste = new ArrayList<>();
        // Scans every entity in the level, so the count covers all TNT, not just what lands near
        // the player.
        for (Entity e : oyun.level().allEntities()) if (e instanceof PrimedTnt t) liste.add(t);
        return liste;
    }

    @Test
    void gTusuTntYagdirirVeAsaSusar() {
        yap("hand denememodu:tnt_staff", "key G");
        List<PrimedTnt> tntler = tntler();
        assertTrue(tntler.size() >= 200 && tntler.size() <= 220, "TNT sayısı " + tntler.size());
        for (PrimedTnt t : tntler) {
            assertSame(oyun.player(), t.getOwner());
            // Fuses run from 120 to 159 ticks, so the blasts spread over a 40-tick window.
            assertTrue(t.m_32100_() >= 120 && t.m_32100_() < 160, "fitil " + t.m_32100_());
            assertEquals(66.0, t.m_20186_(), 0.01);
        }
        // Exactly 800 means no tick ran between the press and this check.
        assertEquals(800, oyun.player().m_36335_().remaining().get(ModItemleri.TNT_STAFF.get()));

        // Bekleme sürerken G yeni TNT atmaz
        yap("key G");
        // Compared with the list taken before the second press, so any new TNT would show.
        assertEquals(tntler.size(), tntler().size());
    }
}
