/*
 * Exercises the ocean staff. Switching to it must turn the lava under the player into obsidian,
 * grant the two effects checked, and leave the player not burning. An attack must deal 1 damage
 * and push a zombie more than 2 blocks. A short use is a water jet: it deals 8 to a zombie
 * straight ahead and pushes it, leaves one off to the side untouched, and then waits out a 20-tick
 * cooldown. A 22-tick hold slows and damages only the nearby zombie, and the output shows the
 * power bar. Each use test first clears the client-side cooldown so it does not depend on the
 * order of earlier tests.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J26: ocean staff — elde etkiler ve lav obsidyen olur; kısa basış su jeti, 8 tick tutunca girdap, bırakınca sıçratma; vuruş iter
class OceanStaffTest extends OyunTesti {

    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    // Önceki testin istemcide koyduğu beklemeyi kaldırır
    private static void beklemeyiKaldir() {
        oyun.client.f_91074_.m_36335_().m_41527_(ModItemleri.OCEAN_STAFF.get());
    }

    @Test
    void elindeykenEtkilerVerirLavObsidyenOlurVurusIter() {
        // Stone is held first, so the staff's effects can only start from the switch below.
        yap("tp 0.5 65 0.5", "look 0 0", "hand minecraft:stone", "setblock 0 64 0 minecraft:lava");
        oyun.player().m_20254_(5);
        yap("hand denememodu:ocean_staff");
        assertTrue(oyun.level().m_8055_(new BlockPos(0, 64, 0)).m_60713_(Blocks.f_50080_));
        assertNotNull(oyun.player().m_21124_(MobEffects.f_19608_));
        assertNotNull(oyun.player().m_21124_(MobEffects.f_19596_));
        assertFalse(oyun.player().m_6060_());

        LivingEntity zombi = cagir("minecraft:zombie", 0.5, 65, 2.5);
        yap("attack");
        // The attack deals 1 (20 to 19), and the push carries the zombie from 2.5 past 4.5 in one
        // tick.
        assertEquals(19f, zombi.m_21223_(), 0.01f);
        assertTrue(zombi.m_20189_() > 4.5); // bir tickte 2 bloktan fazla itildi
    }

    @Test
    void kisaBasisSuJetiBeklemedeTekrarlanmaz() {
        beklemeyiKaldir();
        yap("tp 40.5 65 0.5", "look 0 0", "hand denememodu:ocean_staff");
        LivingEntity onde = cagir("minecraft:zombie", 40.5, 65, 8.5);
        LivingEntity yanda = cagir("minecraft:zombie", 43.5, 65, 4.5);
        yap("use 1");
        // The jet deals 8 (20 to 12) and pushes the zombie from 8.5 past 10. The zombie at x 43.5
        // is outside the jet and keeps 20.
        assertEquals(12f, onde.m_21223_(), 0.01f);
        assertTrue(onde.m_20189_() > 10);
        assertEquals(20f, yanda.m_21223_(), 0.01f);
        yap("tick 10");
        // The player is moved to 6 blocks behind the zombie's new spot, so it is in range again.
        // After only 10 ticks the 20-tick cooldown still blocks the jet, so health stays at 12.
        yap("tp 40.5 65 " + (onde.m_20189_() - 6), "use 1"); // bekleme 20 tick
        assertEquals(12f, onde.m_21223_(), 0.01f);
    }

    @Test
    void tutuncaGirdapBirakincaTutmaSuresiyleSicratma() {
        beklemeyiKaldir();
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:ocean_staff");
        LivingEntity yakin = cagir("minecraft:zombie", 83.5, 65, 0.5);
        LivingEntity uzak = cagir("minecraft:zombie", 88.5, 65, 0.5);
        String cikti = yap("use 22"); // seviye 22 / 10 = 2: 16 hasar, 5.8 blok
        assertNotNull(yakin.m_21124_(MobEffects.f_19597_)); // girdap yavaşlatır
        // The nearer zombie at 3 blocks loses 16 (20 to 4), while the one at 8 blocks lies beyond
        // the 5.8 reach and keeps 20.
        assertEquals(4f, yakin.m_21223_(), 0.01f);
        assertEquals(20f, uzak.m_21223_(), 0.01f);
        assertTrue(cikti.contains("Water Power: §b▮▮▮§7▯▯▯▯▯"));
    }
}
