/*
 * Tests the blazebringer's short-click blast and its held laser, using wardens as high-health
 * targets. cagir takes the number printed after '#' in the summon output and looks the entity up
 * with m_6815_. Each test first runs 60 ticks so the item's 60-tick wait has passed.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J18: blazebringer — kısa tık patlama (5 blok, 6 hasar, ateş, itme, 60 bekleme), 8+ tick basılı lazer
class BlazebringerTest extends OyunTesti {

    // Çağrılan mobu başlatıcının yazdığı numarasından bulur
    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        // Assumes the output holds "#" plus digits; otherwise m.group throws.
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    @Test
    void patlamaYakindakileriItipYakar() {
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:blazebringer", "tick 60");
        LivingEntity yakin = cagir("minecraft:warden", 0.5, 65, 3.5);
        LivingEntity uzak = cagir("minecraft:warden", 8.5, 65, 0.5);
        yap("use 2");
        // 500 minus 6 blast damage leaves 494.
        assertEquals(494f, yakin.m_21223_(), 0.01f);
        assertTrue(yakin.m_6060_());
        // The blast pushes the near warden south, past its spawn z of 3.5.
        assertTrue(yakin.m_20189_() > 3.5);
        // The warden 8 blocks east is outside the 5-block radius and stays at 500.
        assertEquals(500f, uzak.m_21223_(), 0.01f);

        // Bekleme sürerken ikinci patlama olmaz
        assertTrue(oyun.player().m_36335_().m_41519_(ModItemleri.BLAZEBRINGER.get()));
        // The new warden stands 3 blocks west, within reach, so its full health shows no second
        // blast fired.
        LivingEntity yeni = cagir("minecraft:warden", -2.5, 65, 0.5);
        yap("use 2");
        assertEquals(500f, yeni.m_21223_(), 0.01f);
    }

    @Test
    void lazerIlkBloguKirarArkadakiniYakar() {
        yap("tp 30.5 65 0.5", "look 0 0", "hand denememodu:blazebringer", "tick 60", "setblock 30 66 4 minecraft:obsidian");
        LivingEntity hedef = cagir("minecraft:warden", 30.5, 65, 9.5);
        // Holding 12 ticks passes the 8-tick threshold, so the laser fires instead of the blast.
        yap("use 12");
        assertTrue(oyun.level().m_8055_(new BlockPos(30, 66, 4)).m_60795_());
        // The obsidian at z 4 must be broken, and the warden behind it must lose at least 4 health
        // and catch fire.
        assertTrue(hedef.m_21223_() <= 496f);
        assertTrue(hedef.m_6060_());
        assertTrue(hedef.m_20189_() < 11); // lazer itmez, patlama olmadı
    }
}
