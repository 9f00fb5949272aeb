/*
 * Tests the ice staff's G wave: seven packed-ice columns rise along the view, a zombie in the way
 * is damaged and thrown, the ice melts after 160 ticks, and the cooldown blocks a second wave.
 * Each test first clears the staff's cooldown in asaElde. Tests stand at different x so each wave
 * is counted on its own column.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J32: buz asası elde, G → bakış yönünde 1'den 7'ye yükselen 7 sıkıştırılmış buz kolonu; 160 tick sonra erir
class BuzDalgasiPaketiTest extends OyunTesti {

    // x sütunundaki dalganın buz blokları (z = 1..7, kolon k'nin yüksekliği k)
    private static int buzSayisi(int x) {
        // Column k stands at z = k and reaches k blocks up from y = 65, so a full wave is
        // 1+2+...+7 = 28 blocks; an unfinished or partly melted wave counts fewer.
        int n = 0;
        for (int k = 1; k <= 7; k++)
            for (int y = 65; y < 65 + k; y++)
                if (oyun.level().m_8055_(new BlockPos(x, y, k)).m_60713_(Blocks.f_50354_)) n++;
        return n;
    }

    @BeforeEach
    void asaElde() {
        // Clearing the cooldown first keeps a wave from an earlier test from blocking this one.
        oyun.player().m_36335_().m_41527_(ModItemleri.BUZ_ASASİ.get());
        yap("hand denememodu:buz_asasi", "look 0 0");
    }

    @Test
    void kolonlarYukselirVurupFirlatirVeErir() {
        yap("tp 0.5 65 0.5", "summon minecraft:zombie 0.5 65 3.5");
        LivingEntity zombi = (LivingEntity) oyun.entityInView(6);
        yap("key G");
        double enYuksek = 0;
        // The zombie goes up and then falls back, so its height is sampled on each of 25 ticks and
        // only the peak is compared with 69.
        for (int i = 0; i < 25; i++) {
            yap("tick 1");
            enYuksek = Math.max(enYuksek, zombi.m_20186_());
        }
        assertEquals(28, buzSayisi(0));
        // The zombie starts at 20 health, so 12 or less means it took at least 8 damage.
        assertTrue(zombi.m_21223_() <= 12f, "8 hasar: " + zombi.m_21223_());
        assertTrue(enYuksek > 69, "havaya fırlar: " + enYuksek);
        // After 25 + 120 = 145 ticks the wave is still whole. After 20 more (165) it is gone,
        // which brackets the 160-tick melt.
        yap("tick 120");
        assertEquals(28, buzSayisi(0));
        yap("tick 20");
        assertEquals(0, buzSayisi(0));
    }

    @Test
    void beklemedeyseDalgaCikmaz() {
        // The first wave at x = 40 starts the cooldown. The second try at x = 60, only 25 ticks
        // later, must leave no ice there.
        yap("tp 40.5 65 0.5", "key G", "tick 25");
        assertEquals(28, buzSayisi(40));
        yap("tp 60.5 65 0.5", "key G", "tick 25");
        assertEquals(0, buzSayisi(60));
    }
}
