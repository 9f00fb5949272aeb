/*
 * Finds which particles the client world gains while an item is held by diffing per-type particle
 * counts before and after 30 ticks, then checks the expected types and counts for each staff and
 * for items that add none.
 */
package net.talvitix.denememodu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Map;

import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J53: her 15 tikte eldeki asanın parçacığı istemci dünyasına eklenir
class AsaParcaciklariTest extends OyunTesti {

    // 30 tik boyunca istemci dünyasına eklenen parçacıklar, türe göre
    private static Map<String, Integer> otuzTikteEklenen(String esya) {
        yap("hand " + esya);
        // The counts are copied into a new map so later counter changes cannot alter the baseline.
        Map<String, Integer> once = new HashMap<>(oyun.client.f_91073_.particleCounts);
        yap("tick 30");
        Map<String, Integer> fark = new HashMap<>();
        oyun.client.f_91073_.particleCounts.forEach((tur, n) -> {
            // Only types whose count grew are kept, with their increase; one particle every 15
            // ticks over 30 ticks gives 2.
            if (n > once.getOrDefault(tur, 0)) fark.put(tur, n - once.getOrDefault(tur, 0));
        });
        return fark;
    }

    @Test
    void eldekiAsaninParcacigiOnBesTiktaBirEklenir() {
        assertEquals(Map.of("minecraft:snowflake", 2), otuzTikteEklenen("denememodu:buz_asasi"));
        assertEquals(Map.of("minecraft:flame", 2), otuzTikteEklenen("denememodu:blazebringer"));
        for (String asa : new String[]{"isinlanan_kilic", "void_staff", "reality_staff", "warden_staff", "eclipse_staff",
                "spider_staff", "glitch_staff", "tnt_staff"}) {
            assertEquals(Map.of("minecraft:dust", 2), otuzTikteEklenen("denememodu:" + asa), asa);
        }
    }

    @Test
    void parcaciksizEsyadaParcacikEklenmez() {
        assertEquals(Map.of(), otuzTikteEklenen("denememodu:time_staff"));
        assertEquals(Map.of(), otuzTikteEklenen("minecraft:stick"));
    }
}
